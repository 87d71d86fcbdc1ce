/*
 * Holds a parsed animation's layers, assets, markers and timing, plus lookups over them. The
 * collections and frame fields are public and filled from outside, and each lookup assumes its
 * collection is already set. Warnings are both logged and kept in a set, so a repeated warning is
 * stored once.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();

  public final HashSet<String> warnings = new HashSet<>();
  public int maskAndMatteCount = 0;
  public Map<String, List<Layer>> precomps;
  public Map<String, LottieImageAsset> images;
  public Map<String, Font> fonts;
  public List<Marker> markers;
  public SparseArrayCompat<FontCharacter> characters;
  public LongSparseArray<Layer> layerMap;
  public List<Layer> layers;
  public Rect bounds;

  public float frameRate;

  public boolean hasDashPattern;
  public float startFrame;

  public float endFrame;

  public Marker getMarker(String markerName) {
    // Linear scan that returns the first matching marker, or null when none matches; markers must
    // not be null.
    for (int i = 0; i < markers.size(); i++) {
      Marker marker = markers.get(i);
      // A stored name with a trailing carriage return still matches
      if (marker.matchesName(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public Layer layerModelForId(long id) {
    // Returns null for an id that has no layer.
    return layerMap.get(id, null);
  }

  public void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  // Frame span divided by the rate, in milliseconds
  public float getDuration() {
    //noinspection UnnecessaryLocalVariable
    long duration = (long) (getDurationFrames() / frameRate * 1000);
    // Example: frames 0 to 100 at 30 fps give 3333.33, cut to 3333 by the long cast; a frame rate
    // of 0 makes the quotient infinite or NaN, which the cast turns into an extreme long or 0.
    return duration;
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }
}
