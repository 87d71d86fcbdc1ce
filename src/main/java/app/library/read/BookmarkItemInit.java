/*
 * Configures the "save in bookmarks" entry of a translation item's popup menu. The label comes
 * from the save_in_bookmarks string. Selecting the entry runs a BookmarkToggleAction built from
 * the adapter, position, holder and ayah passed in here, so these must all describe the item the
 * menu was opened for.
 */
package app.library.read;

import com.synevio.holyquran.R;

import app.data.AyahTranslation;
import app.ui.ResourceUtils;
import app.ui.base.BaseActivity;

/**
 * Initializes the menu item that saves the aya in the bookmarks.
 */
public final class BookmarkItemInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BaseActivity activity;
    /**
     * Held only to be handed on to BookmarkToggleAction when the item is built.
     */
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
    public Object invoke(Object item) {
        com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder itemBuilder = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBuilder, "$this$item");
        itemBuilder.setLabel(ResourceUtils.getString(R.string.save_in_bookmarks, this.activity));
        // A new BookmarkToggleAction is created each time the item is built, so it carries the
        // values this instance was constructed with.
        itemBuilder.setCallback(new BookmarkToggleAction(this.adapter, this.position, this.holder, this.ayah));
        return kotlin.Unit.INSTANCE;
    }
}
