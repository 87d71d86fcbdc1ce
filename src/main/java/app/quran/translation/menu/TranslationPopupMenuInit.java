/*
 * Configures the whole translation popup: it picks the dark menu style when the theme preference
 * is on and adds a single section holding the edition rows and the "More Translations" item.
 */
package app.quran.translation.menu;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import java.util.List;

import app.ui.base.AppPreferencesHolder;
import app.prefs.AppPreferences;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslationPopupMenuInit extends Lambda implements Function1 {
    public final List<Pair<Boolean, Edition>> editions;
    public final List<Pair<Boolean, Edition>> selection;
    public final TranslationBottomSheet sheet;

    public TranslationPopupMenuInit(List<Pair<Boolean, Edition>> editions, List<Pair<Boolean, Edition>> selection, TranslationBottomSheet sheet) {
        super(1);

        this.editions = editions;
        this.selection = selection;
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object value) {
        invoke((MaterialPopupMenuBuilder) value);

        return Unit.INSTANCE;
    }

    public final void invoke(MaterialPopupMenuBuilder builder) {
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        // A missing "app-theme-key" reads as false, keeping the default menu style.
        if (preferences.getBoolean("app-theme-key", false)) {
            builder.setStyle(R.style.Widget_MPM_Menu_Dark_DarkBackground);
        }

        // Both lists and the sheet go down unchanged; rows write only to selection, while editions
        // is only read.
        builder.section(new TranslationSectionInit(this.editions, this.selection, this.sheet));
    }
}
