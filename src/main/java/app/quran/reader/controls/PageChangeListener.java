/*
 * On each ViewPager2 page selection, scrolls a newly selected page's list back to its top, then
 * asks ReadQuranActivity to refresh its page info. lastPosition is a Kotlin IntRef kept by
 * reference, so the position recorded here is shared with any other holder of that ref.
 */
package app.quran.reader.controls;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import kotlin.jvm.internal.Ref;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Ref.IntRef lastPosition;
    public final ReadQuranActivity activity;

    @Override
    public void onPageSelected(int position) {
        // Reselecting the same position keeps that page's scroll, but refreshPageInfo still runs.
        if (position != lastPosition.element) {
            RecyclerView rv = activity.getRecyclerView(position);
            RecyclerView.LayoutManager lm = rv == null ? null : rv.getLayoutManager();
            LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
            // With no RecyclerView or a non-linear layout manager, the scroll is skipped but the
            // position is still recorded.
            if (llm != null) {
                llm.scrollToPosition(0);
            }

            lastPosition.element = position;
        }

        activity.refreshPageInfo();
    }

    public PageChangeListener(Ref.IntRef lastPosition, ReadQuranActivity activity) {
        super();
        this.lastPosition = lastPosition;
        this.activity = activity;
    }
}
