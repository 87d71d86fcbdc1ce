/*
 * Plays a bookmark animation whenever the observed value changes. The bookmarkedImage view slides
 * down into place while fading in over 800 ms, then BookmarkAnimationRunnable waits 500 ms and
 * FadeOutRunnable fades it out over 450 ms.
 */
package app.quran.reader.controls;

import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

public final class BookmarkObserver<T> implements Observer {
    public final ReadQuranActivity activity;

    /**
     * The cast throws if the value is not a Boolean, and unboxing throws on null. True and false
     * start the same animation.
     */
    @Override
    public final void onChanged(Object value) {
        // The value is unboxed but not otherwise used.
        ((Boolean) value).booleanValue();
        ImageView view = this.activity.findViewById(R.id.bookmarkedImage);
        view.setTranslationY((float) (-view.getHeight()));
        view.animate().translationY(0.0F).alpha(1.0F).setDuration(800).setInterpolator(new AnticipateInterpolator()).withEndAction(new BookmarkAnimationRunnable(view)).start();

    }

    public BookmarkObserver(ReadQuranActivity activity) {
        this.activity = activity;
    }
}
