/*
 * Opens the fast-scroll popup menu of ReadLibraryActivity from the given button. The menu is
 * created only when the activity's fastScrollMenu is null; while that field holds a menu, each
 * click simply shows it again.
 */
package app.library.read;

import android.view.View;
import android.widget.ImageButton;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu;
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fastScrollButton, "$fastScrollButton");
        MaterialPopupMenu menu = activity.fastScrollMenu;
        // A non-null menu is shown directly, with the activity and the button.
        if (menu != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(menu);
            menu.show(activity, fastScrollButton);
            return;
        }
        // Creation has to come first, and showFastScrollMenu is then called with the same button.
        activity.createFastScrollMenu();
        activity.showFastScrollMenu(fastScrollButton);
    }
}
