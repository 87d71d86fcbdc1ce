package app.library.read;

import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;
import app.text.ArabicNumerals;

/**
 * Initializes the popup menu item of one aya
 */
public final class AyaItemInit extends k.r.c.k_2 implements k.r.b.l_2 {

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
        b.e.a.a.b_2.c itemBuilder = (b.e.a.a.b_2.c) item;
        k.r.c.j_2.e(itemBuilder, "$this$item");
        // The item label is the aya number in the surah, formatted by ArabicNumerals.
        itemBuilder.d = ArabicNumerals.format(this.ayah.getNumberInSurah());
        // Picking the item scrolls the reading list to this aya.
        itemBuilder.c(new ScrollToAyaAction(this.activity, this.ayah));
        return k.l_2.a;
    }
}
