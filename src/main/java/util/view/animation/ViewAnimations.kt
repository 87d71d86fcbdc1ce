package util.view.animation

import android.view.View
import app.library.common.anim.AnimatorCallbacks

/** Shows [view] and fades it in from transparent. */
fun fadeInView(view: View) {
    // the end callback goes first, so a fade-out still running cannot hide the view afterwards
    view.animate().setListener(null).cancel()
    // Starts from fully transparent, even if a fade-out had left the view half-faded.
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).start()
}

/** Fades [view] out and hides it (GONE) when the fade ends. */
fun fadeOutView(view: View) {
    // This replaces any earlier listener; the view turns GONE only when the fade ends.
    view.animate().alpha(0f)
        .setListener(AnimatorCallbacks(null, { _: Any? -> view.visibility = View.GONE }, null, null))
        .start()
}
