package app.library.read;

import com.synevio.holyquran.R;

import app.data.AyahTranslation;
import app.prefs.AppPreferences;
import app.ui.base.AppPreferencesHolder;
import app.ui.base.BaseActivity;

/**
 * Initialization of the popup menu of a translation item ([ReadTranslationAdapter])
 *
 * The dark menu style is used when the "app-theme-key" preference is set.
 *
 * @param[activity] is the activity the menu belongs to.
 * @param[holder] is the [ReadTranslationAdapter.TranslationHolder] of the item.
 * @param[ayah] is the `Ayah` that is shown by the item.
 * @param[adapter] is the [ReadTranslationAdapter] of the item.
 * @param[position] is the position of the item.
 */
public final class PopupMenuInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final BaseActivity activity;
    public final ReadTranslationAdapter.TranslationHolder holder;
    public final AyahTranslation ayah;
    public final ReadTranslationAdapter adapter;
    public final int position;

    public PopupMenuInit(BaseActivity baseActivity, ReadTranslationAdapter.TranslationHolder translationHolder, AyahTranslation ayahTranslation, ReadTranslationAdapter readTranslationAdapter, int position) {
        super(1);
        this.activity = baseActivity;
        this.holder = translationHolder;
        this.ayah = ayahTranslation;
        this.adapter = readTranslationAdapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object popupMenuBuilder) {
        com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder menuBuilder = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder) popupMenuBuilder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuBuilder, "$this$popupMenu");
        // The theme preference is read from a holder that is set elsewhere; while it is unset this
        // throws before any section is added.
        AppPreferences preferences = AppPreferencesHolder.appPreferences;
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
            throw null;
        } else if (preferences.getBoolean("app-theme-key", false)) {
            menuBuilder.setStyle(R.style.Widget_MPM_Menu_Dark_DarkBackground);
        }
        // One section is added, carrying every argument the items need, so the bookmark action can
        // reach the adapter and position.
        menuBuilder.section(new TranslationSectionInit(this.activity, this.holder, this.ayah, this.adapter, this.position));
        return kotlin.Unit.INSTANCE;
    }
}
