package b.c.a;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class h_2 implements Callable {
  public final WeakReference<Context> o;
  public final Context p;
  public final int q;

  public h_2(WeakReference<Context> contextRef, Context fallbackContext,
      int resId) {
    this.o = contextRef;
    this.p = fallbackContext;
    this.q = resId;
  }

  @Override public Object call() throws Exception {
    // The weakly held context may already be cleared when this runs, and the fallback is used
    // then.
    Context context = o.get();
    if (context == null) {
      context = p;
    }
    // A missing resource comes back as a result holding the exception.
    return LottieCompositionFactory.fromRawResSync(context, q);
  }
}
