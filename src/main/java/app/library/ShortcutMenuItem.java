/*
 * Fills in the menu's single add-shortcut item. It sets the label from a string resource through
 * the holder's context and attaches an AddShortcutAction for this edition as the tap callback.
 */
package app.library;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortcutMenuItem extends Lambda implements Function1 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public ShortcutMenuItem(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public Object invoke(Object itemBuilder) {
        MaterialPopupMenuBuilder.ItemHolder item = (MaterialPopupMenuBuilder.ItemHolder) itemBuilder;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        item.setLabel(holder.context.getString(R.string.add_shortcut));
        // A new action is made each time the menu is built, capturing the edition and holder.
        item.setCallback(new AddShortcutAction(edition, holder));
        return Unit.INSTANCE;
    }
}
