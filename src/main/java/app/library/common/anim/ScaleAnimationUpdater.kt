/*
 * Copies a held ValueAnimator's Float value onto a View's scale on each frame, picking axes by
 * mode; the held objects must be a ValueAnimator and a View, or the casts throw.
 */
package app.library.common.anim

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimationUpdater(
    val mode: Int,
    val extraInt: Int,
    val otherInt: Int,
    val extraLong: Long,
    val animator: Any,
    val view: Any
) : ValueAnimator.AnimatorUpdateListener {
    // mode 0 scales both axes, 1 only X, 2 only Y, from the held animator's value
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The animation argument is never read; every value comes from the held animator.
        when (mode) {
            0 -> {
                (view as View).scaleX = (animator as ValueAnimator).animatedValue as Float
                // Earlier casts carry over as smart casts, so both axes get the same value, such
                // as 0.5.
                view.scaleY = animator.animatedValue as Float
            }

            1 -> {
                (view as View).scaleX = (animator as ValueAnimator).animatedValue as Float
            }

            2 -> {
                (view as View).scaleY = (animator as ValueAnimator).animatedValue as Float
            }

            else -> {
                // A mode outside 0 to 2 throws on every frame and sets no scale.
                throw NullPointerException()
            }
        }
    }
}
