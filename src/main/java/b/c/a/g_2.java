package b.c.a;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class g_2 implements Callable {
  public final Context o;
  public final String p;
  public final String q;

  public g_2(Context context, String fileName, String cacheKey) {
    this.o = context;
    this.p = fileName;
    this.q = cacheKey;
  }

  @Override public Object call() throws Exception {
    try {
      // Names ending in .zip are read as a zip archive. Any other name is read as a single stream.
      if (p.endsWith(".zip")) {
        return LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(o.getAssets().open(p)), q);
      }
      return LottieCompositionFactory.fromJsonInputStreamSync(o.getAssets().open(p), q);
    } catch (IOException e) {
      return new LottieResult<>(e);
    }
  }
}
