/*
 * Forwards a click on a search result row to the stored two-argument callback, passing the clicked
 * view's context and the holder's adapter position.
 */
package app.search;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchItemClickListener implements View.OnClickListener {
   public final Function2 onItemItemClick;
   public final SearchResultsAdapter.SearchResultViewHolder viewHolder;

   public SearchItemClickListener(Function2 onItemItemClick, SearchResultsAdapter.SearchResultViewHolder viewHolder) {
      this.onItemItemClick = onItemItemClick;
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      Function2 onItemItemClick = this.onItemItemClick;
      SearchResultsAdapter.SearchResultViewHolder viewHolder = this.viewHolder;
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "it.context");
      // The position is read at click time, not bind time, so it follows moved rows. It is -1 when
      // the holder has no position, and the handler ignores that value.
      onItemItemClick.invoke(context, viewHolder.getAdapterPosition());
   }
}
