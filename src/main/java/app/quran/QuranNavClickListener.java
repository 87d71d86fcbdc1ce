package app.quran;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synevio.holyquran.ui.MainActivity;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;
import com.synevio.holyquran.ui.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuranNavClickListener implements View.OnClickListener {
    public final int mode;
    public final Object view;
    public final Object fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mode is fixed at construction and picks the branch. Any value other than 0 or 1
        // throws on every click.
        // mode 1 opens the search screen, mode 0 resumes reading after the last viewed page
        if (mode != 0 && mode != 1) {
            throw null;
        } else if (mode == 1) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            // parentActivity must be set before a click. If it is null, the click throws instead
            // of opening the screen.
            Context context = homeFragment.parentActivity;
            if (context != null) {
                context.startActivity(new Intent(context, SearchActivity.class));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
                throw null;
            }
        } else {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            MainActivity activity = homeFragment.parentActivity;
            if (activity != null) {
                Intent intent = new Intent(activity, ReadQuranActivity.class);
                Bundle bundle = new Bundle();
                // The target page is the stored last page plus one. A stored 41 opens page 42, and
                // with nothing stored it opens page 1.
                bundle.putInt("start-at-page", homeFragment.preferences.getInt("Last-Page-Viewed", 0) + 1);
                intent.putExtras(bundle);
                // The fragment must still be attached when clicked. A detached fragment throws
                // IllegalStateException rather than starting the reader.
                Object host = homeFragment.getHost();
                if (host != null) {
                    homeFragment.startActivity(intent);
                    return;
                }
                throw new IllegalStateException("Fragment " + homeFragment + " not attached to Activity");
            }
            Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
            throw null;
        }
    }

    /**
     * The casts in onClick expect fragment to be a HomeFragment in both modes.
     */
    public QuranNavClickListener(int mode, Object view, Object fragment) {
        this.mode = mode;
        this.view = view;
        this.fragment = fragment;
    }
}
