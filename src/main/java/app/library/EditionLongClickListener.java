package app.library;

import android.content.Context;
import android.view.View;

import app.common.PopupFactory;

import com.synevio.holyquran.model.Edition;

import k.r.c.j_2;

public final class EditionLongClickListener implements View.OnLongClickListener {
    public final View itemView;
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public EditionLongClickListener(View itemView, LibraryAdapter.EditionHolder holder, Edition edition) {
        this.itemView = itemView;
        this.holder = holder;
        this.edition = edition;
    }

    /**
     * Shows the edition's popup menu anchored to the list row.
     */
    @Override
    public final boolean onLongClick(View view) {
        LibraryAdapter.EditionHolder holder = this.holder;
        Edition edition = this.edition;
        b.e.a.a.a popup = PopupFactory.create(new EditionPopupMenu(holder, edition));
        Context context = holder.itemView.getContext();
        j_2.d(context, "itemView.context");
        View itemView = holder.itemView;
        j_2.d(itemView, "itemView");
        popup.b(context, itemView);
        // Returning false leaves the long-press event unconsumed, so other handlers can still act
        // on it.
        return false;
    }
}
