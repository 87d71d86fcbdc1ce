/*
 * Shows a popup menu for a library edition on long press. The menu content is described by an
 * EditionPopupMenu built from the row's holder and edition. PopupFactory turns that description
 * into a menu, which is anchored to the row view.
 */
package app.library;

import android.content.Context;
import android.view.View;

import app.common.PopupFactory;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu;

import com.synevio.holyquran.model.Edition;

import kotlin.jvm.internal.Intrinsics;

public final class EditionLongClickListener implements View.OnLongClickListener {
    public final View itemView;
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public EditionLongClickListener(View itemView, LibraryAdapter.EditionHolder holder, Edition edition) {
        this.itemView = itemView;
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A fresh popup is built on each long press, so the menu style follows the theme setting
        // at the moment of the press.
        MaterialPopupMenu popup = PopupFactory.create(new EditionPopupMenu(holder, edition));
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The popup is anchored to the holder's row view rather than to the view argument.
        popup.show(context, itemView);
        // Returning true consumes the long press, so the row's click does not also open the edition
        // when the finger lifts.
        return true;
    }
}
