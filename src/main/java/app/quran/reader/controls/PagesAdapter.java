/*
 * Splits the mushaf's ayas into pages at construction and shows one page per item. Each page binds
 * its own list of surah rows, built from the ayas' formatted text with one click span per aya. A
 * click looks the aya up by number in QuranViewModel.ayat and hands it to the activity's
 * QuranActions. startPosition and startSurah scroll the start page to one surah, once.
 */
package app.quran.reader.controls;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PopupFactory;
import app.quran.QuranViewModel;
import app.text.ArabicNumerals;
import app.text.LinkClickSpan;
import app.ui.base.AppPreferencesHolder;
import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Surah;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;
import com.synevio.holyquran.ui.quran.read.helpers.QuranTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The reader's pages: item N shows page N+1 as a list with one row per surah on that page, each row
 * a QuranTextView in which every aya is one clickable span.
 */
public final class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PageViewHolder> {
    /**
     * Index i holds page i+1. Pages with no ayas stay as empty lists, so indices keep matching
     * page numbers.
     */
    public final List<List<Aya>> pages = new ArrayList<>();
    public final ReadQuranActivity activity;
    public final int startPosition;
    /**
     * Not final: it is set to -1 once used, so later binds of the start page leave its scroll
     * alone.
     */
    public int startSurah;

    /**
     * The reader opens at item startPosition; when startSurah is not -1 that page's list starts at
     * the row of that surah.
     */
    public PagesAdapter(List<Aya> ayat, ReadQuranActivity activity, int startPosition, int startSurah) {
        Intrinsics.checkNotNullParameter(ayat, "ayat");
        for (Aya aya : ayat) {
            // Pages are 1-based. The list is padded with empty pages until its size reaches the
            // aya's page; a first aya on page 3 yields three lists and goes into the third. A page
            // below 1 makes the get below throw.
            while (pages.size() < aya.getPage()) {
                pages.add(new ArrayList<>());
            }
            // Ayas need not arrive in page order. Each one goes into its own page's list, and
            // input order is kept within a page.
            pages.get(aya.getPage() - 1).add(aya);
        }
        this.activity = activity;
        this.startPosition = startPosition;
        this.startSurah = startSurah;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new PageViewHolder(PopupFactory.inflate(parent, R.layout.item_quran_page));
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // One row per surah, in the order the ayas come on the page.
        List<List<Aya>> surahs = new ArrayList<>();
        // A new row starts whenever the surah number differs from the previous aya's: surah
        // numbers 2, 2, 3 give rows [2, 2] and [3]. A surah that comes back after another gets a
        // second row, and an empty page yields no rows.
        for (Aya aya : pages.get(position)) {
            if (surahs.isEmpty() || surahs.get(surahs.size() - 1).get(0).getSurah_number() != aya.getSurah_number()) {
                surahs.add(new ArrayList<>());
            }
            surahs.get(surahs.size() - 1).add(aya);
        }
        // A fresh inner adapter is set on every bind, since the recycled holder may have shown
        // another page.
        holder.recyclerView.setAdapter(new SurahTextAdapter(surahs, activity));
        holder.controls.setText(ArabicNumerals.format(position + 1));

        // This runs only for the start page and only while startSurah is set, and it scrolls to
        // the row of that surah.
        if (position == startPosition && startSurah != -1) {
            for (int i = 0; i < surahs.size(); i++) {
                if (surahs.get(i).get(0).getSurah_number() == startSurah) {
                    holder.recyclerView.scrollToPosition(i);
                }
            }
            // Cleared even when no row matched, so the search never runs again.
            startSurah = -1;
        }
    }

    /**
     * A page: its list of surah rows and the page-number control that hides while reading upwards.
     */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final ExtendedFloatingActionButton controls;

        public PageViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.pageRecycler);
            controls = itemView.findViewById(R.id.pageControls);
            // Each page owns its own vertical list and a ScrollVisibilityListener bound to this
            // holder.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.addOnScrollListener(new ScrollVisibilityListener(this));
        }
    }

    /**
     * The rows of one page: the surah's name where it begins, then its ayas on this page.
     */
    public static final class SurahTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<List<Aya>> surahs;
        public final ReadQuranActivity activity;
        public final int fontSize;

        public SurahTextAdapter(List<List<Aya>> surahs, ReadQuranActivity activity) {
            this.surahs = surahs;
            this.activity = activity;
            // Read once, when the page's adapter is made, so all rows of one bind share one size.
            // A changed setting shows only on later binds.
            this.fontSize = AppPreferencesHolder.appPreferences.getInt("SelectedTextSize", R.string.medium_font_size);
        }

        @Override
        public int getItemCount() {
            return surahs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous holder is enough here, because each bind looks its views up by id.
            return new RecyclerView.ViewHolder(PopupFactory.inflate(parent, R.layout.item_page_surah)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            List<Aya> ayas = surahs.get(position);
            View itemView = holder.itemView;
            TextView surahTitle = itemView.findViewById(R.id.surahTitle);
            Surah surah = ayas.get(0).getSurah();
            // The title shows only where the surah begins on this page. A continuing surah or a
            // missing Surah hides it, which also clears a title left from an earlier bind.
            if (ayas.get(0).getNumberInSurah() == 1 && surah != null) {
                surahTitle.setText(surah.getName());
                PopupFactory.show(surahTitle);
            } else {
                PopupFactory.hide(surahTitle);
            }

            SpannableStringBuilder text = new SpannableStringBuilder();
            for (Aya aya : ayas) {
                int start = text.length();
                text.append(aya.getFormattedAya());
                // EXCLUSIVE_EXCLUSIVE keeps the space appended next outside the span, so each span
                // covers its aya's text alone.
                text.setSpan(new AyaClickSpan(activity, aya.getNumber()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
            QuranTextView pageText = itemView.findViewById(R.id.pageTextQuran);
            pageText.setText(text);
            AppUtils.setTextSize(pageText, fontSize);
        }
    }

    /**
     * One aya of the page text; a click offers the aya's actions for its current state in the
     * mushaf cache.
     */
    public static final class AyaClickSpan extends LinkClickSpan {
        public final ReadQuranActivity activity;
        /**
         * Only the aya's number is stored here, not the Aya object.
         */
        public final int ayaNumber;

        public AyaClickSpan(ReadQuranActivity activity, int ayaNumber) {
            this.activity = activity;
            this.ayaNumber = ayaNumber;
        }

        @Override
        public void onLinkClicked(TextView textView, int xPos, int yPos) {
            // A linear scan of the shared list. The first aya with this number goes to
            // QuranActions; with no match the click does nothing.
            for (Aya aya : QuranViewModel.ayat) {
                if (aya.getNumber() == ayaNumber) {
                    activity.quranActions.onAyaClicked(aya, textView);
                    return;
                }
            }
        }
    }
}
