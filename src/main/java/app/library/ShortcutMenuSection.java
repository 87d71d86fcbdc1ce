package app.library;

import com.synevio.holyquran.model.Edition;

import k.r.b.l_2;
import k.r.c.j_2;
import k.r.c.k_2;

public final class ShortcutMenuSection extends k_2 implements l_2 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public ShortcutMenuSection(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    /**
     * The menu has one section, and it holds only the add-shortcut item.
     */
    @Override
    public Object invoke(Object sectionBuilder) {
        b.e.a.a.b_2.d section = (b.e.a.a.b_2.d) sectionBuilder;
        j_2.e(section, "$this$section");
        section.a(new ShortcutMenuItem(holder, edition));
        return k.l_2.a;
    }
}
