/*
 * Loads a Lottie composition from a raw resource when called, caching it by resource.
 */
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class RawResCompositionLoader implements Callable {
  public final WeakReference<Context> contextRef;
  public final Context fallbackContext;
  public final int resId;

  public RawResCompositionLoader(WeakReference<Context> contextRef, Context fallbackContext,
      int resId) {
    this.contextRef = contextRef;
    this.fallbackContext = fallbackContext;
    this.resId = resId;
  }

  @Override public Object call() throws Exception {
    // The weak reference may already be cleared when the task runs, once nothing else holds that
    // context. The fallback context then keeps the load going.
    Context context = contextRef.get();
    if (context == null) {
      context = fallbackContext;
    }
    // A missing resource comes back as a result holding the exception.
    return LottieCompositionFactory.fromRawResSync(context, resId);
  }
}
