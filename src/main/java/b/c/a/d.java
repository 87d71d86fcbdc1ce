package b.c.a;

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

public class d {
  public final PerformanceTracker a = new PerformanceTracker();

  public final HashSet<String> b_4 = new HashSet<>();
  public int o = 0;
  public Map<String, List<Layer>> c_3;
  public Map<String, LottieImageAsset> d;
  public Map<String, Font> e;
  public List<Marker> f;
  public SparseArrayCompat<FontCharacter> g;
  public LongSparseArray<Layer> h;
  public List<Layer> i;
  public Rect j;

  public float m;

  public boolean n;
  public float k;

  public float l;

  /**
   * The first match in list order wins. Returns null when no name matches.
   */
  public Marker d(String markerName) {
    f.size();
    for (int i = 0; i < f.size(); i++) {
      Marker marker = f.get(i);
      // A stored name with a trailing carriage return still matches
      if (marker.matchesName(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public Layer e(long id) {
    return h.get(id, null);
  }

  public void a(String warning) {
    Logger.warning(warning);
    // The warning is logged on every call but kept only once for each distinct text.
    b_4.add(warning);
  }

  // Frame span divided by the rate, in milliseconds
  public float b() {
    //noinspection UnnecessaryLocalVariable
    long duration = (long) (c() / m * 1000);
    return duration;
  }

  public float c() {
    return l - k;
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : i) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }
}
