/*
 * Loads a Lottie composition from an app asset when called, picking the zip or the JSON parser by
 * file name and caching the result under cacheKey.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class AssetCompositionLoader implements Callable {
  public final Context context;
  public final String fileName;
  public final String cacheKey;

  public AssetCompositionLoader(Context context, String fileName, String cacheKey) {
    this.context = context;
    this.fileName = fileName;
    this.cacheKey = cacheKey;
  }

  @Override public Object call() throws Exception {
    try {
      // Only a name ending in .zip goes to the zip parser; every other name is parsed as JSON.
      if (fileName.endsWith(".zip")) {
        return LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(context.getAssets().open(fileName)), cacheKey);
      }
      return LottieCompositionFactory.fromJsonInputStreamSync(context.getAssets().open(fileName), cacheKey);
    } catch (IOException e) {
      return new LottieResult<>(e);
    }
  }
}
