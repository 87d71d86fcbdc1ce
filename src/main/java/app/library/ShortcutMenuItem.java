package app.library;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import k.r.b.l_2;
import k.r.c.j_2;
import k.r.c.k_2;

public final class ShortcutMenuItem extends k_2 implements l_2 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public ShortcutMenuItem(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    /**
     * Sets the "Add shortcut" label and the action that runs when the item is selected.
     */
    @Override
    public Object invoke(Object itemBuilder) {
        b.e.a.a.b_2.c item = (b.e.a.a.b_2.c) itemBuilder;
        j_2.e(item, "$this$item");
        item.d = holder.context.getString(R.string.add_shortcut);
        item.c(new AddShortcutAction(edition, holder));
        return k.l_2.a;
    }
}
