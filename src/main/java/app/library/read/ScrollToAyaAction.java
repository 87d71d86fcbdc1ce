package app.library.read;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;

/**
 * Action that scrolls the reading list of [ReadLibraryActivity] to the selected aya.
 */
public final class ScrollToAyaAction extends k.r.c.k_2 implements k.r.b.a {

    public final ReadLibraryActivity activity;
    public final AyahTranslation ayah;

    public ScrollToAyaAction(ReadLibraryActivity readLibraryActivity, AyahTranslation ayahTranslation) {
        super(0);
        this.activity = readLibraryActivity;
        this.ayah = ayahTranslation;
    }

    @Override
    public Object b() {
        ((RecyclerView) this.activity.findViewById(R.id.recycler_read_library)).j0(ayah.getNumberInSurah() - 1);
        return k.l_2.a;
    }
}
