/*
 * Scrolls the activity's reading RecyclerView to the row of one aya; it serves as the selection
 * action of an AyaItemInit entry.
 */
package app.library.read;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.data.AyahTranslation;

/**
 * Action that scrolls the reading list of [ReadLibraryActivity] to the selected aya.
 */
public final class ScrollToAyaAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ReadLibraryActivity activity;
    public final AyahTranslation ayah;

    public ScrollToAyaAction(ReadLibraryActivity readLibraryActivity, AyahTranslation ayahTranslation) {
        super(0);
        this.activity = readLibraryActivity;
        this.ayah = ayahTranslation;
    }

    @Override
    public Object invoke() {
        ((RecyclerView) this.activity.findViewById(R.id.recycler_read_library)).scrollToPosition(ayah.getNumberInSurah() - 1);
        return kotlin.Unit.INSTANCE;
    }
}
