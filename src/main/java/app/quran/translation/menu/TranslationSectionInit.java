/*
 * Fills the popup's section with one checkbox row for each entry of editions, in list order,
 * followed by the "More Translations" item.
 */
package app.quran.translation.menu;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.model.Edition;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslationSectionInit extends Lambda implements Function1 {
    public final List<Pair<Boolean, Edition>> editions;
    public final List<Pair<Boolean, Edition>> selection;
    public final TranslationBottomSheet sheet;

    public TranslationSectionInit(List<Pair<Boolean, Edition>> editions, List<Pair<Boolean, Edition>> selection, TranslationBottomSheet sheet) {
        super(1);

        this.editions = editions;
        this.selection = selection;
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object value) {
        invoke((MaterialPopupMenuBuilder.SectionHolder) value);

        return Unit.INSTANCE;
    }

    public final void invoke(MaterialPopupMenuBuilder.SectionHolder section) {
        Iterator<Pair<Boolean, Edition>> iterator = this.editions.iterator();

        // Every row receives the same selection list, so all toggles land in one shared list; an
        // empty editions list leaves only the final item.
        while (iterator.hasNext()) {
            Pair<Boolean, Edition> item = iterator.next();
            section.customItem(new TranslationCheckboxItemInit(item, this.selection));
        }

        // Added after the loop, so it is always the last entry of the section.
        section.item(new MoreTranslationsItemInit(this.sheet));
    }
}
