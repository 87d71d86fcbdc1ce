/*
 * Opens a library edition when its row is tapped. It starts the reading activity with extras built
 * by the row holder. Where dynamic shortcuts are supported, it first registers the edition as one
 * through the shortcut helper. Each row gets its own listener holding that row's holder and
 * edition.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.shortcut.ShortcutDetails;
import app.text.ShortcutHelper;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditionClickListener implements View.OnClickListener {
    public final View itemView;
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public EditionClickListener(View itemView, LibraryAdapter.EditionHolder holder, Edition edition) {
        this.itemView = itemView;
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // The context comes from the holder's row view; the clicked view passed to onClick is not
        // read.
        Intent intent = new Intent(context, ReadLibraryActivity.class);
        intent.putExtras(holder.createExtras(edition));
        // Opened editions are also offered as dynamic shortcuts where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutDetails shortcutDetails = new ShortcutDetails(edition.getIdentifier(), edition.getName(), R.drawable.ic_icon_book);
            ShortcutHelper helper = ShortcutHelper.INSTANCE;
            Context shortcutContext = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(shortcutContext, "itemView.context");
            // The shortcut is registered before the activity starts, using the same id and label
            // the popup's add-shortcut action builds from the edition's identifier and name.
            helper.addShortcut(shortcutContext, shortcutDetails, holder.createShortcutIntent(edition), false);
        }
        context.startActivity(intent);
    }
}
