package app.library.read;

import android.view.View;
import android.widget.ImageButton;

import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

/**
 * [OnClickListener] for [fastScrollButton] in [ReadLibraryActivity]
 *
 * Shows the existing menu, or creates it first when there is none yet.
 */
public final class FastScrollClickListener implements View.OnClickListener {

    public final ReadLibraryActivity activity;
    public final ImageButton fastScrollButton;

    public FastScrollClickListener(ReadLibraryActivity readLibraryActivity, ImageButton imageButton) {
        this.activity = readLibraryActivity;
        this.fastScrollButton = imageButton;
    }

    @Override
    public final void onClick(View view) {
        ReadLibraryActivity activity = this.activity;
        ImageButton fastScrollButton = this.fastScrollButton;
        ReadLibraryActivity.Companion companion = ReadLibraryActivity.Companion;
        k.r.c.j_2.e(activity, "this$0");
        k.r.c.j_2.e(fastScrollButton, "$fastScrollButton");
        b.e.a.a.a menu = activity.fastScrollMenu;
        // An existing menu is reused; otherwise it is created once and kept on the activity for
        // later taps.
        if (menu != null) {
            k.r.c.j_2.c(menu);
            menu.b(activity, fastScrollButton);
            return;
        }
        activity.createFastScrollMenu();
        activity.showFastScrollMenu(fastScrollButton);
    }
}
