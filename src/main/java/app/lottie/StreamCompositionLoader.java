/*
 * Parses a Lottie composition from a JSON input stream when called, caching it under cacheKey.
 */
package app.lottie;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamCompositionLoader implements Callable {
  public final InputStream stream;
  public final String cacheKey;

  public StreamCompositionLoader(InputStream stream, String cacheKey) {
    this.stream = stream;
    this.cacheKey = cacheKey;
  }

  @Override public Object call() throws Exception {
    // The stream is read only here, when the task runs, not at construction.
    return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
  }
}
