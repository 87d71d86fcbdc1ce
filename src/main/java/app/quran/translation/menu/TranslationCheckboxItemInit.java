/*
 * Configures one custom popup item per edition: it uses the checkbox row layout, keeps the menu
 * open on selection so several editions can be toggled in one visit, and binds the row through
 * TranslationOptionBinder with the shared selection list.
 */
package app.quran.translation.menu;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslationCheckboxItemInit extends Lambda implements Function1 {
    public final Pair<Boolean, Edition> option;
    public final List<Pair<Boolean, Edition>> selection;

    public TranslationCheckboxItemInit(Pair<Boolean, Edition> option, List<Pair<Boolean, Edition>> selection) {
        super(1);
        this.option = option;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object value) {
        invoke((MaterialPopupMenuBuilder.CustomItemHolder) value);

        return Unit.INSTANCE;
    }

    public final void invoke(MaterialPopupMenuBuilder.CustomItemHolder holder) {
        holder.setLayoutResId(R.layout.popup_translation_checkbox);
        holder.setDismissOnSelect(false);
        holder.setViewBoundCallback(new TranslationOptionBinder(this.option, this.selection));
    }
}
