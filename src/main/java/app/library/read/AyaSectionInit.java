package app.library.read;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;

/**
 * Initializes the menu section that lists every aya.
 */
public final class AyaSectionInit extends k.r.c.k_2 implements k.r.b.l_2 {

    public final ReadLibraryActivity activity;

    public AyaSectionInit(ReadLibraryActivity readLibraryActivity) {
        super(1);
        this.activity = readLibraryActivity;
    }

    /**
     * @param obj is the menu section being built
     */
    @Override
    public Object invoke(Object obj) {
        b.e.a.a.b_2.d section = (b.e.a.a.b_2.d) obj;
        k.r.c.j_2.e(section, "$this$section");
        // One item is added per aya, in the order of activity.ayahs; an empty list gives a section
        // with only its title.
        section.a_4 = this.activity.getString(R.string.select_aya);
        for (AyahTranslation ayah : this.activity.ayahs) {
            section.a(new AyaItemInit(ayah, this.activity));
        }
        return k.l_2.a;
    }
}
