package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.quran.HomeFragment;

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
        // The mode is fixed at construction and picks both the branch and how the two Object
        // fields are cast. Any value other than 0 or 1 throws on every click.
        int currentMode = this.mode;
        // mode 1 opens the search screen, mode 0 resumes reading after the last viewed page
        if (currentMode != 0 && currentMode != 1) {
            throw null;
        } else if (currentMode == 1) {
            ImageView imageView = (ImageView) this.view;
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
            ImageView imageView2 = (ImageView) this.view;
            HomeFragment homeFragment2 = (HomeFragment) this.fragment;
            MainActivity activity = homeFragment2.parentActivity;
            if (activity != null) {
                Intent intent = new Intent(activity, ReadQuranActivity.class);
                Bundle bundle = new Bundle();
                // The target page is the stored last page plus one. A stored 41 opens page 42, and
                // with nothing stored it opens page 1.
                bundle.putInt("start-at-page", homeFragment2.preferences.getInt("Last-Page-Viewed", 0) + 1);
                intent.putExtras(bundle);
                Fragment hostFragment = homeFragment2;
                // The fragment must still be attached when clicked. A detached fragment throws
                // IllegalStateException rather than starting the reader.
                Object host = hostFragment.getHost();
                if (host != null) {
                    hostFragment.startActivity(intent);
                    return;
                }
                throw new IllegalStateException("Fragment " + hostFragment + " not attached to Activity");
            }
            Intrinsics.throwUninitializedPropertyAccessException("parentActivity");
            throw null;
        }
    }

    /**
     * The casts in onClick expect obj to be an ImageView and obj2 a HomeFragment in both modes.
     */
    public QuranNavClickListener(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.view = obj;
        this.fragment = obj2;
    }
}
