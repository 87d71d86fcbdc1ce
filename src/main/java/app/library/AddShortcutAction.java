/*
 * Pins a home-screen shortcut to an edition when the popup's add-shortcut item is tapped. invoke
 * builds the shortcut's id, label and icon from the edition and takes the launch intent from the
 * row holder. It then hands these to the launcher by one of two routes, chosen by API level.
 * ShortcutMenuItem creates one per menu item, and invoke returns Unit, as the menu callback
 * expects.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.shortcut.ShortcutDetails;
import app.text.ShortcutHelper;
import app.ui.base.ToastUtils;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddShortcutAction extends Lambda implements Function0 {
    public final Edition edition;
    public final LibraryAdapter.EditionHolder holder;

    public AddShortcutAction(Edition edition, LibraryAdapter.EditionHolder holder) {
        super(0);
        this.edition = edition;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // The edition's identifier is the shortcut id and its name the label, the same values the
        // click listener builds, so both paths describe one shortcut per edition.
        ShortcutDetails shortcutDetails = new ShortcutDetails(edition.getIdentifier(), edition.getName(), R.drawable.ic_icon_book);
        ShortcutHelper helper = ShortcutHelper.INSTANCE;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        Intent shortcutIntent = holder.createShortcutIntent(edition);
        // These re-check values obtained above; a null among them throws before any shortcut is
        // attempted.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(shortcutDetails, "shortcutDetails");
        Intrinsics.checkNotNullParameter(shortcutIntent, "shortcutIntent");

        // Older launchers take the install-shortcut broadcast, newer ones go through the shortcut helper
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On this route the icon travels as a resource reference for the launcher to resolve.
            // The toast is shown as soon as the broadcast is sent, with no reply from the launcher
            // awaited.
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, shortcutDetails.getIcon());
            Intent addShortcutIntent = new Intent();
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutDetails.getLabel());
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(addShortcutIntent);
            ToastUtils.showShortToast(context, R.string.shortcut_created);
        } else {
            // API 26 and later go through the helper, passing true, where the click listener
            // passes false.
            helper.addShortcut(context, shortcutDetails, shortcutIntent, true);
        }
        return Unit.INSTANCE;
    }
}
