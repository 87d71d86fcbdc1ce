package app.library.manage;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import g.n.c.p;

/**
 * Pager adapter with two pages
 */
public final class LibraryPagerAdapter extends FragmentStateAdapter {

    public LibraryPagerAdapter(p fragmentActivity) {
        super(fragmentActivity);
        k.r.c.j_2.e(fragmentActivity, "fragmentActivity");
    }

    @Override
    public int getItemCount() {
        // Always two pages, so position is 0 or 1 whenever the adapter creates a fragment.
        return 2;
    }
}
