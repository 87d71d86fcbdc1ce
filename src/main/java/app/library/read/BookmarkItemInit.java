package app.library.read;

import com.synevio.holyquran.R;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;
import helpers.core.res.ResourceUtils;

/**
 * Initializes the menu item that saves the aya in the bookmarks.
 */
public final class BookmarkItemInit extends k.r.c.k_2 implements k.r.b.l_2 {
    public final BaseActivity activity;
    public final ReadTranslationAdapter adapter;
    public final int position;
    public final ReadTranslationAdapter.TranslationHolder holder;
    public final AyahTranslation ayah;

    public BookmarkItemInit(BaseActivity baseActivity, ReadTranslationAdapter readTranslationAdapter, int position, ReadTranslationAdapter.TranslationHolder translationHolder, AyahTranslation ayahTranslation) {
        super(1);
        this.activity = baseActivity;
        this.adapter = readTranslationAdapter;
        this.position = position;
        this.holder = translationHolder;
        this.ayah = ayahTranslation;
    }

    @Override
    public Object invoke(Object obj) {
        b.e.a.a.b_2.c itemBuilder = (b.e.a.a.b_2.c) obj;
        k.r.c.j_2.e(itemBuilder, "$this$item");
        // The label comes from the activity's resources and the save runs only when the item is
        // picked.
        itemBuilder.d = ResourceUtils.getString(R.string.save_in_bookmarks, this.activity);
        // The adapter and position travel with the action, so the save can act on this adapter
        // item.
        itemBuilder.c(new SaveBookmarkAction(this.adapter, this.position, this.holder, this.ayah));
        return k.l_2.a;
    }
}
