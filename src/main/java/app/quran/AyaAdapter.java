/*
 * Turns a list of Aya rows into header cards, each showing a juz header, a surah header or both.
 * getItemViewType compares each aya with the one before it and returns a layout resource ID, which
 * also serves as the view type. onCreateViewHolder inflates that layout and stores the ID in an
 * AyaViewHolder, and onBindViewHolder uses the ID to call bindJuz, bindSurah or both. Text follows
 * LanguageSettings.language, and each card opens the reader at the aya's page when tapped.
 */
package app.quran;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Surah;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.text.ArabicNumerals;
import app.common.PopupFactory;
import app.ui.ResourceUtils;
import app.prefs.LanguageSettings;

public final class AyaAdapter extends RecyclerView.Adapter {
    public final List<Aya> ayas;
    /**
     * The three layout fields hold layout resource IDs used directly as view types, so they must
     * differ from each other for onBindViewHolder to tell them apart.
     */
    public final int juzLayout;
    public final int surahLayout;
    public final boolean surahOnly;
    public final int surahAndJuzLayout;

    @Override
    public int getItemCount() {
        return this.ayas.size();
    }

    // Picks the layout by comparing the juz and surah with those of the previous aya.
    @Override
    public int getItemViewType(int position) {
        Aya aya = this.ayas.get(position);
        // At position 0 the aya is compared with itself, but its surah is still dereferenced, so a
        // null surah there throws.
        Aya prevAya = position == 0 ? this.ayas.get(position) : this.ayas.get(position - 1);
        int prevJuz = prevAya.getJuz();
        Surah prevAyaSurah = prevAya.getSurah();
        Intrinsics.checkNotNull(prevAyaSurah);
        int prevSurah = prevAyaSurah.getNumber();

        // With surahOnly set, every row uses surahLayout and only bindSurah runs.
        if (!surahOnly) {
            // The checks below give these results: juz changed and surah same gives juzLayout; juz
            // same and surah changed gives surahLayout; neither changed gives juzLayout; both
            // changed gives surahAndJuzLayout. For example, a previous aya in juz 1, surah 1 and
            // this one in juz 1, surah 2 yields surahLayout.
            if (position != 0) {
                if (aya.getJuz() != prevJuz) {
                    Surah aSurah = aya.getSurah();
                    Intrinsics.checkNotNull(aSurah);
                    if (aSurah.getNumber() == prevSurah) {
                        return juzLayout;
                    }
                }

                if (aya.getJuz() == prevJuz) {
                    Surah aSurah = aya.getSurah();
                    Intrinsics.checkNotNull(aSurah);
                    if (aSurah.getNumber() != prevSurah) {
                        return surahLayout;
                    }
                }

                if (aya.getJuz() == prevJuz) {
                    return juzLayout;
                }

                Surah aSurah = aya.getSurah();
                Intrinsics.checkNotNull(aSurah);
                if (aSurah.getNumber() == prevSurah) {
                    return juzLayout;
                }
            }

            // Reached at position 0, or when both the juz and the surah differ from the previous
            // aya.
            return surahAndJuzLayout;
        } else {
            return surahLayout;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = PopupFactory.inflate(parent, viewType);
        return new AyaViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AyaViewHolder holder = (AyaViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Aya aya = this.ayas.get(position);
        Intrinsics.checkNotNullParameter(aya, "aya");
        // Any other view type binds both halves, so item_surah_and_juz must hold every view ID
        // both bind methods look up; a missing one gives a null view and a crash on setText.
        if (holder.viewType == juzLayout) {
            holder.bindJuz(aya);
        } else if (holder.viewType == surahLayout) {
            holder.bindSurah(aya);
        } else {
            holder.bindJuz(aya);
            holder.bindSurah(aya);
        }

    }

    /**
     * The list is stored as given, and getItemCount and binding read it directly.
     */
    public AyaAdapter(List<Aya> ayaList, boolean surahOnly) {
        super();
        Intrinsics.checkNotNullParameter(ayaList, "ayaList");
        this.ayas = ayaList;
        this.surahOnly = surahOnly;
        this.juzLayout = R.layout.item_juz;
        this.surahLayout = R.layout.item_surah;
        this.surahAndJuzLayout = R.layout.item_surah_and_juz;
    }

    public final class AyaViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;

        public final void bindJuz(Aya aya) {
            // The label reads as the juz string, a space, then the number.
            TextView juzNumber = itemView.findViewById(R.id.juzNumber);
            StringBuilder label = new StringBuilder();
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            label = label.append(ResourceUtils.getString(R.string.juz, context)).append(' ');
            int juz = aya.getJuz();
            String number = String.valueOf(juz);

            // For every language value other than 1, the juz digits are swapped pair by pair
            // through ArabicNumerals.digitPairs. The page number below always goes through
            // ArabicNumerals.format instead.
            if (LanguageSettings.language != 1) {
                // Apply each character replacement pair in turn.
                for (Pair<Character, Character> digitPair : ArabicNumerals.digitPairs) {
                    number = StringsKt.replace(number, digitPair.getFirst(), digitPair.getSecond(), false);
                }
            }

            juzNumber.setText(label.append(number).toString());
            ((TextView) itemView.findViewById(R.id.pageNumberQuran)).setText(ArabicNumerals.format(String.valueOf(aya.getPage())));
            MaterialCardView juzRoot = itemView.findViewById(R.id.juz_view_root);
            Intrinsics.checkNotNullExpressionValue(juzRoot, "itemView.juz_view_root");
            // Juz cards pass -1 as the surah, while surah cards pass the aya's surah number.
            juzRoot.setOnClickListener(new PageJumpClickListener(juzRoot, aya.getPage(), -1));


        }

        public final void bindSurah(Aya aya) {
            View root = itemView;

            // Setting Page
            TextView textView = root.findViewById(R.id.pageNumber_surah);
            textView.setText(ArabicNumerals.format(String.valueOf(aya.getPage())));

            // Checking Language

            textView = root.findViewById(R.id.surahName);
            Surah surah = aya.getSurah();
            Intrinsics.checkNotNull(surah);
            String text;
            // Language 1 selects the English surah name, "Meccan" and "verses"; any other value
            // selects the Arabic text.
            if (LanguageSettings.language == 1) {
                text = surah.getEnglishName();
            } else {

                text = surah.getName();
            }

            textView.setText(text);

            TextView surahNumber = root.findViewById(R.id.surahNumber);
            surah = aya.getSurah();
            Intrinsics.checkNotNull(surah);
            surahNumber.setText(ArabicNumerals.format(String.valueOf(surah.getNumber())));

            TextView surahInfo = root.findViewById(R.id.surahInfo);
            StringBuilder info = new StringBuilder();
            surah = aya.getSurah();
            Intrinsics.checkNotNull(surah);
            String revelationType = surah.getRevelationType();
            Intrinsics.checkNotNullParameter(revelationType, "<this>");
            String revelation;
            // Only the exact string "Meccan" takes the first branch. Any other revelation type
            // falls to the second branch, and in English it is shown as stored.
            if (Intrinsics.areEqual(revelationType, "Meccan")) {
                if (LanguageSettings.language != 1) {
                    text = "مكية";
                }
                 else {
                    text = "Meccan";
                }
                revelation = text;
            } else {
                if (LanguageSettings.language != 1) {
                    text = "مدنية";
                }
                else {
                    text = revelationType;
                }
                revelation = text;
            }

            info = info.append(revelation).append(" - ");
            surah = aya.getSurah();
            Intrinsics.checkNotNull(surah);
            info = info.append(surah.getNumberOfAyahs()).append(' ');
            surah = aya.getSurah();

            Intrinsics.checkNotNull(surah);
            int numberOfAyahs = surah.getNumberOfAyahs();
            // The Arabic noun depends on the count: a count above 10 takes the first form and 10
            // or fewer takes the second, so 7 takes the second and 286 the first. English always
            // uses "verses".
            if (LanguageSettings.language != 1) {
                 text = numberOfAyahs > 10 ? "آية" : "آيات";
            } else {
                text = "verses";
            }
            surahInfo.setText(info.append(text).toString());

            LinearLayout surahRoot = root.findViewById(R.id.surah_view_root);
            Intrinsics.checkNotNullExpressionValue(surahRoot, "surah_view_root");
            // The tap handler receives getSurah_number() rather than the Surah object's number
            // shown on the card.
            surahRoot.setOnClickListener(new PageJumpClickListener(surahRoot, aya.getPage(), aya.getSurah_number()));

        }

        public AyaViewHolder(View itemView, int viewType) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.viewType = viewType;
        }
    }
}
