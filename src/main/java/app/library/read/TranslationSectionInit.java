/*
 * Fills the single section of a translation item's popup menu with three entries. Two
 * ShareCopyItemConfigurer entries come first, built with the values 0 and 1, followed by the
 * bookmark entry from BookmarkItemInit. PopupMenuInit creates this section and passes on the
 * activity, holder, ayah, adapter and item position that these entries need.
 */
package app.library.read;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;


/**
 * Initializes the menu section with the items for one translation.
 */
public final class TranslationSectionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BaseActivity activity;
    public final ReadTranslationAdapter.TranslationHolder holder;
    public final AyahTranslation ayah;
    public final ReadTranslationAdapter adapter;
    public final int position;

    public TranslationSectionInit(BaseActivity baseActivity, ReadTranslationAdapter.TranslationHolder translationHolder, AyahTranslation ayahTranslation, ReadTranslationAdapter readTranslationAdapter, int position) {
        super(1);
        this.activity = baseActivity;
        this.holder = translationHolder;
        this.ayah = ayahTranslation;
        this.adapter = readTranslationAdapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object sectionBuilder) {
        com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder section = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.SectionHolder) sectionBuilder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(section, "$this$section");
        // Entries appear in the order they are added: the entry built with 0 first, then the one
        // built with 1, then the bookmark.
        section.item(new ShareCopyItemConfigurer(0, this.activity, this.holder, this.ayah));
        section.item(new ShareCopyItemConfigurer(1, this.holder, this.ayah, this.activity));
        // Only the bookmark entry receives the adapter and position, which its toggle action
        // needs.
        section.item(new BookmarkItemInit(this.activity, this.adapter, this.position, this.holder, this.ayah));
        return kotlin.Unit.INSTANCE;
    }
}
