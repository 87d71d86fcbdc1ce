package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.shortcut.ShortcutDetails;
import app.text.ShortcutHelper;
import app.ui.base.ToastUtils;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import k.l_2;
import k.r.b.a;
import k.r.c.j_2;
import k.r.c.k_2;

public final class AddShortcutAction extends k_2 implements a {
    public final Edition edition;
    public final LibraryAdapter.EditionHolder holder;

    public AddShortcutAction(Edition edition, LibraryAdapter.EditionHolder holder) {
        super(0);
        this.edition = edition;
        this.holder = holder;
    }

    @Override
    public Object b() {
        ShortcutDetails shortcutDetails = new ShortcutDetails(edition.getIdentifier(), edition.getName(), R.drawable.ic_icon_book);
        ShortcutHelper helper = ShortcutHelper.INSTANCE;
        Context context = holder.itemView.getContext();
        j_2.d(context, "itemView.context");
        LibraryAdapter.EditionHolder holder = this.holder;
        Edition edition = this.edition;
        // shortcutFlag is read here but not used further in this method.
        int shortcutFlag = LibraryAdapter.EditionHolder.shortcutFlag;
        Intent shortcutIntent = holder.createShortcutIntent(edition);
        j_2.e(context, "context");
        j_2.e(shortcutDetails, "shortcutDetails");
        j_2.e(shortcutIntent, "shortcutIntent");

        // Older launchers take the install-shortcut broadcast, newer ones go through the shortcut helper
        if (Build.VERSION.SDK_INT <= 26) {
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, shortcutDetails.getIcon());
            Intent addShortcutIntent = new Intent();
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutDetails.getLabel());
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(addShortcutIntent);
            ToastUtils.showShortToast(context, R.string.shortcut_created);
        } else {
            // Releases after API 26 go through the helper, passing true, where the click listener
            // passes false.
            helper.addShortcut(context, shortcutDetails, shortcutIntent, true);
        }
        // Returns the unit value, because the interface needs a return object.
        return l_2.a;
    }
}
