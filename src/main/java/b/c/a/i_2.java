package b.c.a;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class i_2 implements Callable {
  public final InputStream o;
  public final String p;

  public i_2(InputStream stream, String cacheKey) {
    this.o = stream;
    this.p = cacheKey;
  }

  @Override public Object call() throws Exception {
    // Unlike the asset and resource loaders, nothing is caught here.
    return LottieCompositionFactory.fromJsonInputStreamSync(o, p);
  }
}
