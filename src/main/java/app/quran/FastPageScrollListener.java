package app.quran;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.synevio.holyquran.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the fast page transition button between two states as the list scrolls.
 */
public final class FastPageScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final HomeFragment host;

    // Switches the button's state depending on scroll direction and the first visible item.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The host view can be null, or the button may be missing, and then nothing is done.
        if ((host.T == null ? null : host.T.findViewById(R.id.fast_page_transition)) != null) {
            // Scrolling down (dy > 0) while the U flag is set moves the button to its M state.
            if ((((ExtendedFloatingActionButton) (host.T == null ? null : host.T.findViewById(R.id.fast_page_transition))).U) && dy > 0) {
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) (host.T == null ? null : host.T.findViewById(R.id.fast_page_transition));
                button.j(button.M, null);
            } else if (!(((ExtendedFloatingActionButton) (host.T == null ? null : host.T.findViewById(R.id.fast_page_transition))).U) && (layoutManager.k1() < 1)) {
                ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) (host.T == null ? null : host.T.findViewById(R.id.fast_page_transition));
                button.j(button.N, null);
            }
        }
    }

    public FastPageScrollListener(HomeFragment host, LinearLayoutManager layoutManager) {
        super();
        this.host = host;
        this.layoutManager = layoutManager;
    }
}
