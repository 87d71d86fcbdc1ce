package app.library.read;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;

import unnamed.ShareCopyItemConfigurer;

/**
 * Initializes the menu section with the items for one translation.
 */
public final class TranslationSectionInit extends k.r.c.k_2 implements k.r.b.l_2 {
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
    public Object invoke(Object obj) {
        b.e.a.a.b_2.d section = (b.e.a.a.b_2.d) obj;
        k.r.c.j_2.e(section, "$this$section");
        // The ShareCopyItemConfigurer calls differ in argument order besides the first number, so
        // each order must match the kind given.
        section.a(new ShareCopyItemConfigurer(0, this.activity, this.holder, this.ayah));
        section.a(new ShareCopyItemConfigurer(1, this.holder, this.ayah, this.activity));
        // Items appear in the order they are added: the two ShareCopyItemConfigurer items first,
        // then the bookmark item.
        section.a(new BookmarkItemInit(this.activity, this.adapter, this.position, this.holder, this.ayah));
        return k.l_2.a;
    }
}
