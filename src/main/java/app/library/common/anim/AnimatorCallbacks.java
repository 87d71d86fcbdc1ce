package app.library.common.anim;

import android.animation.Animator;

import k.r.b.l_2;
import k.r.c.j_2;

/**
 * Passes each Animator event to its callback, with the animator as the argument.
 */
public final class AnimatorCallbacks implements Animator.AnimatorListener {
  public final l_2 onStart;
  public final l_2 onCancel;
  public final l_2 onEnd;
  public final l_2 onRepeat;

  @Override
  public void onAnimationCancel( Animator animator ) {
    j_2.e( animator, "animator" );
    l_2 l2 = onCancel;
    if( l2 != null ) {
      l2.invoke( animator );
    }
  }

  @Override
  public void onAnimationEnd( Animator animator ) {
    j_2.e( animator, "animator" );
    if( onEnd != null ) {
      onEnd.invoke( animator );
    }
  }

  @Override
  public void onAnimationRepeat( Animator animator ) {
    j_2.e( animator, "animator" );
    if( onRepeat != null ) {
      onRepeat.invoke( animator );
    }
  }

  @Override
  public void onAnimationStart( Animator animator ) {
    j_2.e( animator, "animator" );
    l_2 l2 = onStart;
    if( l2 != null ) {
      l2.invoke( animator );
    }
  }


  /**
   * Parameters come in the reverse order of the field declarations. Any callback may be null and
   * is then skipped.
   */
  public AnimatorCallbacks( l_2 onRepeat, l_2 onEnd, l_2 onCancel, l_2 onStart ) {
    this.onRepeat = onRepeat;
    this.onEnd = onEnd;
    this.onCancel = onCancel;
    this.onStart = onStart;
  }
}
