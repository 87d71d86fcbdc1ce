/*
 * Adds exactly one item to the popup section and leaves that item's label and callback to
 * ShortcutMenuItem, passing on the same holder and edition.
 */
package app.library;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.model.Edition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortcutMenuSection extends Lambda implements Function1 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public ShortcutMenuSection(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public Object invoke(Object sectionBuilder) {
        MaterialPopupMenuBuilder.SectionHolder section = (MaterialPopupMenuBuilder.SectionHolder) sectionBuilder;
        // The builder arrives untyped: the cast throws if the menu passes another type, and this
        // check throws on null.
        Intrinsics.checkNotNullParameter(section, "$this$section");
        section.item(new ShortcutMenuItem(holder, edition));
        return Unit.INSTANCE;
    }
}
