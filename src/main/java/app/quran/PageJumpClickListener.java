/*
 * On click, starts ReadQuranActivity with a bundle holding "start-at-page" and "start-at-surah",
 * taken from the values given at construction.
 */
package app.quran;

import android.os.Bundle;
import android.view.View;

import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import app.util.AppUtils;
import kotlin.Pair;

public final class PageJumpClickListener implements View.OnClickListener {
    public final int surah;
    public final View view;

    public final int page;

    public PageJumpClickListener(View view, int pageNumber, int surah) {
        this.view = view;
        page = pageNumber;
        this.surah = surah;
    }

    @Override
    public final void onClick(View clicked) {
        Bundle bundle = AppUtils.bundleOf
                (
                        new Pair[]{new Pair<>("start-at-page", page),
                                new Pair<>("start-at-surah", surah)
                        }
                );
        // The context comes from the view passed to the constructor, not the clicked view.
        // AyaAdapter passes -1 as the surah for juz cards.
        ReadQuranActivity.Companion.start(view.getContext(),
                bundle);
    }
}
