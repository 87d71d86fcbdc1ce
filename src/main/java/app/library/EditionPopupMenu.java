/*
 * Describes the long-press menu for an edition as a builder block. invoke receives the menu
 * builder and picks the dark style when the stored theme flag is set. It then adds one section,
 * whose contents ShortcutMenuSection supplies. The holder and edition are passed down so the final
 * menu action knows which edition to pin.
 */
package app.library;

import app.prefs.AppPreferences;
import app.ui.base.AppPreferencesHolder;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditionPopupMenu extends Lambda implements Function1 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public EditionPopupMenu(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public Object invoke(Object popupMenuBuilder) {
        MaterialPopupMenuBuilder popupMenu = (MaterialPopupMenuBuilder) popupMenuBuilder;
        Intrinsics.checkNotNullParameter(popupMenu, "$this$popupMenu");

        AppPreferences appPreferences = AppPreferencesHolder.appPreferences;
        // The shared preferences must be set before any long press; if they are not, this throws
        // and no menu is built.
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
            throw null;
        }
        // Dark menu style when the dark app theme is on
        if (appPreferences.getBoolean("app-theme-key", false)) {
            popupMenu.setStyle(R.style.Widget_MPM_Menu_Dark_DarkBackground);
        }
        popupMenu.section(new ShortcutMenuSection(holder, edition));
        return Unit.INSTANCE;
    }
}
