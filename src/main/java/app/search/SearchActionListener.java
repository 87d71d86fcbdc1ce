/*
 * Handles the editor action on the search screen's input field. A search action with non-blank
 * text starts a SearchTask, unless the loading indicator is already showing. Any other case shows
 * a toast. Either way the action is reported as consumed, and any Throwable is rethrown unchanged.
 */
package app.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.search.SearchActivity;

import app.common.PopupFactory;
import app.ui.base.ToastUtils;
import app.util.AppUtils;

import kotlin.text.StringsKt;

public final class SearchActionListener implements TextView.OnEditorActionListener {
   public final SearchActivity activity;

   public SearchActionListener(SearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      try {
         SearchActivity activity = this.activity;
         TextView emptyDataText = (TextView)activity.findViewById(R.id.empty_data_text);
         // The empty-results message is hidden on every action before anything else, so an old
         // message goes away even when a toast follows.
         PopupFactory.gone(emptyDataText);
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Editable text = ((TextInputEditText)activity.findViewById(R.id.search_text_input)).getText();
            if (text != null && !StringsKt.isBlank(text)) {
               View loading = activity.findViewById(R.id.loading_search_result);
               // A visible loading view counts as a search still running, so pressing search again
               // does not start a second one.
               if (loading.getVisibility() != View.VISIBLE) {
                  // The listener returns only after runBlocking$default returns.
                  AppUtils.runBlocking$default(null, new SearchTask(activity, null), 1, null);
                  return true;
               }
            }
         }

         View loading = activity.findViewById(R.id.loading_search_result);
         // Blank text, any other action ID, or a running search all end up here. The toast asks
         // the user to wait only while loading is visible, and otherwise reports an empty query.
         ToastUtils.show(activity,
                 loading.getVisibility() == View.VISIBLE ? R.string.wait : R.string.empty_search_query);
         return true;
      } catch (Throwable throwable) {
         // sneakyThrow never returns, and its return type lets the call stand inside a throw
         // statement.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions unchanged without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
