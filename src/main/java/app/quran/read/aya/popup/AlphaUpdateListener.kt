/*
 * Fades a view by copying the given animator's current value into the view's alpha on every
 * animation frame; that value must be a Float.
 */
package app.quran.read.aya.popup

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdateListener(private val view: View, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.alpha = animator.animatedValue as Float
        }
    }
