/*
 * Shows the ayat found by a search, with the first occurrence of the query marked in red. Each row
 * also shows the aya number and a "found" line naming the surah and, for non-Quran searches, the
 * edition. onCreateViewHolder gives each holder the query, the search type and a click handler
 * bound to this adapter, and binding reads the query and type back from the holder. The click
 * handler reads items, searchType and preferences from this adapter to open the right reader.
 */
package app.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.common.PopupFactory;
import app.display.Dimens;
import app.prefs.AppPreferences;
import app.prefs.LanguageSettings;
import app.support.text.builder.StringUtils;
import app.util.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder> {
  /**
   * The click handler writes the library reader's saved position into these preferences.
   */
  public AppPreferences preferences;

  
  /**
   * Only the first case-sensitive occurrence of this text is highlighted.
   */
  public final String searchQuery;

  
  /**
   * "quran" selects Quran styling and the Quran reader, and any other value is treated as a
   * library edition.
   */
  public final String searchType;

  
  /**
   * Kept as given; the click handler indexes into it by adapter position.
   */
  public final List<Aya> items;

  public SearchResultsAdapter(List<Aya> dataList, String searchType, String searchQuery) {
    Intrinsics.checkParameterIsNotNull(dataList, "dataList");
    Intrinsics.checkParameterIsNotNull(searchType, "searchType");
    Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
    this.items = dataList;
    this.searchType = searchType;
    this.searchQuery = searchQuery;
    this.preferences = new AppPreferences();
  }


  public SearchResultViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    View view = PopupFactory.inflate(parent, R.layout.item_search);
    // Each holder gets its own handler bound to this adapter, so clicks reach this adapter's list
    // and preferences.
    return new SearchResultViewHolder(view, this.searchQuery, this.searchType, new SearchItemClickHandler(this));
  }


  public int getItemCount() {
    return this.items.size();
  }


  public void onBindViewHolder(@NotNull SearchResultViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Aya aya = this.items.get(position);
    // Decides below whether this row's divider is shown.
    boolean isLastPosition =  position == items.size()-1;
    Intrinsics.checkParameterIsNotNull(aya, "aya");
    String searchResultText="";
    View view = holder.itemView;
      // Every holder of one adapter has the same search type, so either all rows get the bold font
      // and spacing or none do.
      if (Intrinsics.areEqual(holder.searchType, "quran")) {
        TextView ayaText = view.findViewById(R.id.aya_text_search);
        Typeface font = ResourcesCompat.getFont(view.getContext(), R.font.kitab_bold);
        // The lines get 1dp of extra spacing and a 1.2 multiplier.
        ayaText.setLineSpacing(Dimens.INSTANCE.dpToPx(1), 1.2f);
        ayaText = view
                .findViewById(R.id.aya_text_search);
          ayaText.setTypeface(font);
          }
          ((TextView)view


        .findViewById(R.id.aya_number_search)).setText(String.valueOf(aya
                .getNumberInSurah()));

        TextView ayaText = view.findViewById(R.id.aya_text_search);

      int appearancePosition=0;
      int end;
      Spannable spannable;
      String text = aya.getText();
      // The search is case-sensitive and finds only the first occurrence. For query "ab" in
      // "xabab", the start is 1 and the end is 3, so characters 1 and 2 turn red.
      appearancePosition = StringsKt.indexOf(text,holder.searchQuery,0,false);
      end = appearancePosition + holder.searchQuery.length();
          spannable = AppUtils.toSpannable(text);

      // When the query is not found the start is -1, so no span is set and the computed end is not
      // used.
      if (appearancePosition != -1) spannable.setSpan

            (new ForegroundColorSpan(Color.RED),appearancePosition, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ayaText
                .setText(spannable);

        String surah="";
        // Language setting 1 shows the surah's English name, and any other setting shows its name
        // field. An aya with no surah fails the null check.
        if (LanguageSettings.language == 1) {
          Surah ayaSurah = aya.getSurah();
          Intrinsics.checkNotNull(ayaSurah);
          surah = ayaSurah.getEnglishName();
        } else {
          Surah ayaSurah = aya.getSurah();
          Intrinsics.checkNotNull(ayaSurah);
          surah = ayaSurah.getName();
        }

        if (!Intrinsics.areEqual(holder.searchType, "quran")) {
          // Only non-Quran results add the "In" string and the edition name. An aya with no
          // edition fails the null check.
          StringBuilder stringBuilder = StringUtils.newBuilder(' ');
          stringBuilder = stringBuilder.
                  append(view.getContext().getString(R.string.In));
          stringBuilder = stringBuilder.append(' ');
          Edition edition = aya.getEdition();
          Intrinsics.checkNotNull(edition);
          stringBuilder = stringBuilder.append(edition.getName());
          searchResultText = stringBuilder.append(' ').toString();
        }

        // The surah name goes first, so a Quran result reads as just the surah name after "found".
        searchResultText = surah + searchResultText;

        ((TextView)view

                .findViewById(R.id.found_in_search)).setText((CharSequence)(StringUtils.newBuilder(' ')

                .append(view.getContext().getString(R.string.found)).append(' ')
                .append(searchResultText).toString()));


                  // The divider is set in both directions because rows are recycled: setting it
                  // only one way would leave a reused row in its old state.
                  if (isLastPosition)
          PopupFactory.show(view
                  .findViewById(R.id.divider_item_search));
        else
       PopupFactory.hide(view
                  .findViewById(R.id.divider_item_search));
      }

  /**
   * Stores the query and type for binding. The click listener is attached once, when the holder is
   * created, and reads the position only when the row is tapped.
   */
  public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public SearchResultViewHolder(View itemView, String searchQuery, String
            searchType, Function2<? super Context, ? super Integer, Unit> onItemItemClick) {
      super(itemView);
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      Intrinsics.checkParameterIsNotNull
              (searchQuery, "searchQuery");
      Intrinsics.checkParameterIsNotNull(searchType, "searchType");
      Intrinsics.checkParameterIsNotNull(onItemItemClick, "onItemItemClick");
      this.searchQuery = searchQuery;
      this.searchType = searchType;
      ((ConstraintLayout)itemView
              .findViewById(R.id.search_item_root_view)).setOnClickListener(new SearchItemClickListener
              (onItemItemClick, this));
    }

    public final String searchQuery;

    public final String searchType;
  }
}
