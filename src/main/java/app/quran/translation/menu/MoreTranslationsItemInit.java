/*
 * Builds the popup's last item, labelling it "More Translations" and attaching an action that
 * opens the library screen and closes the sheet.
 */
package app.quran.translation.menu;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoreTranslationsItemInit extends Lambda implements Function1 {
    public final TranslationBottomSheet sheet;

    public MoreTranslationsItemInit(TranslationBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object value) {
        // The untyped Function1 entry point casts to the item holder and returns Unit.
        invoke((MaterialPopupMenuBuilder.ItemHolder) value);

        return Unit.INSTANCE;
    }

    public final void invoke(MaterialPopupMenuBuilder.ItemHolder item) {
        item.setLabel("More Translations");
        item.setCallback(new OpenManageLibraryAction(this.sheet));
    }
}
