package b.c.a;

import android.content.Context;
import android.content.res.Resources;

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
    String cacheKey = e.f(context, q);
    try {
      return e.b(context.getResources().openRawResource(q), cacheKey);
    } catch (Resources.NotFoundException e) {
      return new p<>(e);
    }
  }
}
