/*
 * Shrinks or extends a HomeFragment's fast_page_transition extended button as its list scrolls,
 * using the layout manager to find the first visible position. The button is looked up in the
 * fragment's current view on every callback. Nothing happens before that view exists or when the
 * layout lacks the button.
 */
package app.quran;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.synevio.holyquran.R;

import kotlin.jvm.internal.Intrinsics;

public final class FastPageScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final HomeFragment host;

    // Switches the button's state depending on scroll direction and the first visible item.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if ((host.getView() == null ? null : host.getView().findViewById(R.id.fast_page_transition)) != null) {
            // Scrolling down (dy > 0) while the button is extended shrinks it.
            if ((((ExtendedFloatingActionButton) (host.getView() == null ? null : host.getView().findViewById(R.id.fast_page_transition))).isExtended()) && dy > 0) {
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) (host.getView() == null ? null : host.getView().findViewById(R.id.fast_page_transition));
                button.shrink();
            } else if (!(((ExtendedFloatingActionButton) (host.getView() == null ? null : host.getView().findViewById(R.id.fast_page_transition))).isExtended()) && (layoutManager.findFirstVisibleItemPosition() < 1)) {
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) (host.getView() == null ? null : host.getView().findViewById(R.id.fast_page_transition));
                button.extend();
            }
        }
    }

    public FastPageScrollListener(HomeFragment host, LinearLayoutManager layoutManager) {
        super();
        this.host = host;
        this.layoutManager = layoutManager;
    }
}
