package app.library;

import app.common.preferences.AppPreferences;
import app.ui.base.AppPreferencesHolder;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import k.r.b.l_2;
import k.r.c.j_2;
import k.r.c.k_2;

public final class EditionPopupMenu extends k_2 implements l_2 {
    public final LibraryAdapter.EditionHolder holder;
    public final Edition edition;

    public EditionPopupMenu(LibraryAdapter.EditionHolder holder, Edition edition) {
        super(1);
        this.holder = holder;
        this.edition = edition;
    }

    @Override
    public Object invoke(Object popupMenuBuilder) {
        b.e.a.a.b_2 popupMenu = (b.e.a.a.b_2) popupMenuBuilder;
        j_2.e(popupMenu, "$this$popupMenu");

        // The menu needs preferences to be loaded first. If they are still null, this throws
        // instead of falling back to a default.
        AppPreferences appPreferences = AppPreferencesHolder.appPreferences;
        if (appPreferences == null) {
            j_2.l("appPreferences");
            throw null;
        }
        // Dark menu style when the dark app theme is on
        if (appPreferences.getBoolean("app-theme-key", false)) {
            popupMenu.a_4 = R.style.Widget_MPM_Menu_Dark_DarkBackground;
        }
        popupMenu.a(new ShortcutMenuSection(holder, edition));
        return k.l_2.a;
    }
}
