/*
 * Shows a page's controls on any downward scroll and hides them only when one callback scrolls up
 * by more than Dimens.dp(12). A dy of zero, or a smaller upward move, leaves the controls as they
 * are.
 */
package app.quran.reader.controls;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.display.Dimens;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final PagesAdapter.PageViewHolder holder;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy > 0) {
            holder.controls.show();
        } else if (dy < -Dimens.dp(12)) {
            holder.controls.hide();
        }
    }

    public ScrollVisibilityListener(PagesAdapter.PageViewHolder holder) {
        super();
        this.holder = holder;
    }
}
