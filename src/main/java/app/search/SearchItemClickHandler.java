/*
 * Acts as a two-argument function (Context, position) bound to a SearchResultsAdapter, and opens
 * the result that was tapped. When the search type is "quran", it starts ReadQuranActivity at the
 * aya's page and passes the aya as JSON. Any other type opens ReadLibraryActivity for the aya's
 * edition, after first storing a per-edition scroll position and surah number in the adapter's
 * preferences.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import app.prefs.AppPreferences;
import app.quran.QuranViewModel;
import app.util.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

public final class SearchItemClickHandler extends FunctionReferenceImpl implements Function2 {
   public SearchItemClickHandler(SearchResultsAdapter adapter) {
      // The arity is 2 and the adapter becomes the receiver that invoke reads back. The name and
      // signature describe the referenced adapter method.
      super(2, adapter, SearchResultsAdapter.class, "onItemItemClick", "onItemItemClick(Landroid/content/Context;I)V", 0);
   }

   @Override
   public Object invoke(Object first, Object second) {
      Context context = (Context)first;
      int position = ((Number)second).intValue();
      Intrinsics.checkNotNullParameter(context, "p0");
      SearchResultsAdapter adapter = (SearchResultsAdapter)this.receiver;
      // The position comes from the clicked holder; a row no longer in the list has none (-1),
      // and its tap opens nothing.
      if (position == -1)
         return Unit.INSTANCE;
      // The position indexes the adapter's current items list, the same list the rows were bound
      // from.
      Aya aya = adapter.items.get(position);
      if (Intrinsics.areEqual(adapter.searchType, "quran")) {
         Pair[] extras = new Pair[2];
         Integer page = aya.getPage();
         // Together with the aya extra below, this page tells the Quran reader where to open.
         extras[0] = new Pair<>("start-at-page", page);
         // aya.getNumber() is treated as 1-based, so aya 1 reads the mushaf's index 0; the reader
         // takes the aya as JSON.
         String ayaPosition = Json.Default.encodeToString(Aya.Companion.serializer(), QuranViewModel.ayat.get(aya.getNumber() - 1));
         extras[1] = new Pair<>("start-at-aya", ayaPosition);
         Bundle bundle = AppUtils.bundleOf(extras);
         // The extras are handed to the Quran reader's static start method instead of an Intent
         // built here.
         ReadQuranActivity.Companion.start(context, bundle);
      } else {
         Edition edition = aya.getEdition();
         Intrinsics.checkNotNull(edition);
         // The identifier is sent as the edition extra and also added to the preference keys
         // below, so each edition keeps its own saved position.
         String identifier = edition.getIdentifier();
         Intent intent = new Intent(context, ReadLibraryActivity.class);
         intent.putExtras(AppUtils.bundleOf(new Pair<>("Reading-Edition-Name", identifier)));
         // The stored scroll position is zero-based: aya 5 of its surah is saved as 4.
         adapter.preferences.putInt(Intrinsics.stringPlus("Last-Scroll-Position", identifier), aya.getNumberInSurah() - 1);
         AppPreferences preferences = adapter.preferences;
         String lastPageKey = Intrinsics.stringPlus("Last-Page-Viewed", identifier);
         Surah surah = aya.getSurah();
         Intrinsics.checkNotNull(surah);
         // Both preferences are written before the activity starts, so the reader can find them
         // when it opens.
         preferences.putInt(lastPageKey, surah.getNumber());
         context.startActivity(intent);
      }
      // The callback has no result, and Unit is what a Function2 returning nothing gives back.
      return Unit.INSTANCE;
   }
}
