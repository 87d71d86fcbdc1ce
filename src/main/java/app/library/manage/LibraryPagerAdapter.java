/*
 * Supplies a ViewPager2 with a fixed count of two pages, each one a LibraryFragment created
 * through newInstance.
 */
package app.library.manage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pager adapter with two pages
 */
public final class LibraryPagerAdapter extends FragmentStateAdapter {

    public LibraryPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Page 0 lists the translations, page 1 the tafsirs.
     */
    @Override
    public Fragment createFragment(int position) {
        // Only position 1 passes true to newInstance; page 0 passes false.
        return LibraryFragment.newInstance(position == 1);
    }
}
