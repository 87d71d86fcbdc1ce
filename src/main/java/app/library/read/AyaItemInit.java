/*
 * Configures one entry of the fast-scroll popup for a single aya. The label is the aya's number
 * within its surah, formatted by ArabicNumerals. Selecting the entry runs a ScrollToAyaAction that
 * moves the same activity's reading list to that aya. AyaSectionInit creates one instance for each
 * aya.
 */
package app.library.read;

import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;
import app.text.ArabicNumerals;

/**
 * Initializes the popup menu item of one aya
 */
public final class AyaItemInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final AyahTranslation ayah;
    public final ReadLibraryActivity activity;

    public AyaItemInit(AyahTranslation ayahTranslation, ReadLibraryActivity readLibraryActivity) {
        super(1);
        this.ayah = ayahTranslation;
        this.activity = readLibraryActivity;
    }

    /**
     * @param item is the menu item being built
     */
    @Override
    public Object invoke(Object item) {
        // The builder arrives untyped through Function1, so it is cast to the popup library's item
        // holder before the label and callback are set.
        com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder itemBuilder = (com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBuilder, "$this$item");
        itemBuilder.setLabel(ArabicNumerals.format(this.ayah.getNumberInSurah()));
        itemBuilder.setCallback(new ScrollToAyaAction(this.activity, this.ayah));
        return kotlin.Unit.INSTANCE;
    }
}
