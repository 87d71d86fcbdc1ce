/*
 * Shows a list of word pairs in a RecyclerView, one row per pair, each row inflated from
 * item_word_by_word with the first item of the pair in the English view and the second in the
 * Arabic view. The constructor reads the text size from the shared preferences holder once. Every
 * bind then applies that same size to both views. The list is held as given and getItemCount reads
 * its size on each call, so the adapter must be notified when the list changes.
 */
package app.quran.wordbyword;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;
import app.ui.base.AppPreferencesHolder;
import app.common.PopupFactory;
import app.util.AppUtils;

import com.synevio.holyquran.R;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WordByWordAdapter extends RecyclerView.Adapter {
   public final List<Pair<String, String>> wordList;
   public final int fontSize;

   public WordByWordAdapter(List<Pair<String, String>> dataList) {
      Intrinsics.checkNotNullParameter(dataList, "dataList");
      this.wordList = dataList;
      AppPreferences preferences = AppPreferencesHolder.appPreferences;
      if (preferences != null) {
         // The size is read only here, so a later change to SelectedTextSize affects only adapters
         // created after it.
         this.fontSize = preferences.getInt("SelectedTextSize", R.string.medium_font_size);
      } else {
         // Without the shared preferences the adapter cannot be built: this call always throws,
         // and the throw after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
         throw null;
      }
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Holders come from onCreateViewHolder, so each one is a WordViewHolder.
      WordViewHolder viewHolder = (WordViewHolder)holder;
      Intrinsics.checkNotNullParameter(viewHolder, "holder");
      Pair<String, String> wordPair = this.wordList.get(position);
      View itemView = viewHolder.itemView;
      String englishWord = wordPair.getFirst();
      // Placeholder shown when a word has no English text
      if (englishWord == null) {
         // A null English word would otherwise leave the view blank, which reads like a missing
         // row.
         englishWord = "_______";
      }

      ((TextView)itemView.findViewById(R.id.englishWord)).setText(englishWord);
      TextView textView = (TextView)itemView.findViewById(R.id.englishWord);
      Intrinsics.checkNotNullExpressionValue(textView, "englishWord");
      // The size is set on every bind because recycled rows may be bound again.
      AppUtils.setTextSize(textView, this.fontSize);
      ((TextView)itemView.findViewById(R.id.arabicWord)).setText(wordPair.getSecond());
      // The Arabic text gets no placeholder, so a null second value is handed to setText as it is.
      textView = (TextView)itemView.findViewById(R.id.arabicWord);
      Intrinsics.checkNotNullExpressionValue(textView, "arabicWord");
      AppUtils.setTextSize(textView, this.fontSize);
   }

   @NotNull
   public WordByWordAdapter.WordViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Every row uses the same layout, so viewType is ignored.
      View view = PopupFactory.inflate(parent, R.layout.item_word_by_word);
      return new WordByWordAdapter.WordViewHolder(view);
   }

   public int getItemCount() {
      return this.wordList.size();
   }

   /**
    * The holder keeps no view references, so each bind looks its views up by ID again.
    */
   public static final class WordViewHolder extends RecyclerView.ViewHolder {
      public WordViewHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
      }
   }
}
