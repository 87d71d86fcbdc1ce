/*
 * Adapts the four Animator listener events to optional function callbacks, each invoked with the
 * animator that fired it. A callback left null is skipped, so callers supply only the events they
 * need.
 */
package app.library.common.anim;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorCallbacks implements Animator.AnimatorListener {
  public final Function1 onStart;
  public final Function1 onCancel;
  public final Function1 onEnd;
  public final Function1 onRepeat;

  @Override
  public void onAnimationCancel( Animator animator ) {
    // A null animator throws here before any callback runs; the other three events check the same
    // way.
    Intrinsics.checkNotNullParameter( animator, "animator" );
    Function1 callback = onCancel;
    if( callback != null ) {
      callback.invoke( animator );
    }
  }

  @Override
  public void onAnimationEnd( Animator animator ) {
    Intrinsics.checkNotNullParameter( animator, "animator" );
    if( onEnd != null ) {
      onEnd.invoke( animator );
    }
  }

  @Override
  public void onAnimationRepeat( Animator animator ) {
    Intrinsics.checkNotNullParameter( animator, "animator" );
    if( onRepeat != null ) {
      onRepeat.invoke( animator );
    }
  }

  @Override
  public void onAnimationStart( Animator animator ) {
    Intrinsics.checkNotNullParameter( animator, "animator" );
    Function1 callback = onStart;
    if( callback != null ) {
      callback.invoke( animator );
    }
  }


  /**
   * Parameter order is repeat, end, cancel, start, the reverse of the field order, so positional
   * callers must follow it or a callback gets wired to the wrong event.
   */
  public AnimatorCallbacks( Function1 onRepeat, Function1 onEnd, Function1 onCancel, Function1 onStart ) {
    this.onRepeat = onRepeat;
    this.onEnd = onEnd;
    this.onCancel = onCancel;
    this.onStart = onStart;
  }
}
