/*
 * Shows editions with their download state in a RecyclerView and inserts a language header
 * wherever the language changes. getItemViewType returns a layout resource id, and
 * onCreateViewHolder passes that id to EditionViewHolder, which inflates it and keeps it in
 * layoutRes. onBindViewHolder checks layoutRes to decide whether to fill the header text before
 * bindEdition fills the shared edition views. A tap on a row goes back to the caller through
 * onItemClick with that row's edition and state. Because headers mark each change between
 * neighbours, a language gets a single header only when its editions are adjacent in dataList.
 */
package app.library.manage;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;

import app.util.AppUtils;
import app.common.PopupFactory;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Adapter for the list of editions
 *
 * @param[dataList] is the list of pair of [Edition] and it's [DownloadingState] that should be
 *  shown using this adapter.
 * @param[doOnItemClicked] is the callback that is to be invoked when any particular item is
 * tapped.
 */
public final class EditionListAdapter extends RecyclerView.Adapter<EditionListAdapter.EditionViewHolder> {

    public static final EditionListAdapterCompanion Companion = new EditionListAdapterCompanion(null);

    /**
     * Rows are read from this list by position on every type lookup and bind.
     */
    public final List<Pair<Edition, DownloadingState>> dataList;
    /**
     * Called with the tapped row's Edition and DownloadingState; its Unit result is discarded.
     */
    public final Function2<Edition, DownloadingState, Unit> onItemClick;

    public EditionListAdapter(List<Pair<Edition, DownloadingState>> dataList, Function2<? super Edition, ? super DownloadingState, Unit> doOnItemClicked) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(doOnItemClicked, "doOnItemClicked");
        this.dataList = dataList;
        this.onItemClick = (Function2<Edition, DownloadingState, Unit>) doOnItemClicked;
    }

    /**
     * The first item and every item whose language differs from the previous one get the
     * layout with the language header.
     */
    @Override
    public int getItemViewType(int position) {
        Pair<Edition, DownloadingState> item = this.dataList.get(position);
        // At position 0 this reads the item's own language, but the position check below still
        // forces a header there. Example: languages en, en, fr give header, plain row, header.
        String previousLanguage = (position != 0 ? this.dataList.get(position - 1) : this.dataList.get(position)).getFirst().getLanguage();
        if (position != 0 && Intrinsics.areEqual(item.getFirst().getLanguage(), previousLanguage)) {
            return R.layout.item_library_manage;
        }
        return R.layout.item_library_manage_lang;
    }

    @Override
    public void onBindViewHolder(EditionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Pair<Edition, DownloadingState> data = this.dataList.get(position);
        Intrinsics.checkNotNullParameter(data, "data");
        // Only the header layout has the language view; capitalize turns "english" into "English".
        if (holder.layoutRes == R.layout.item_library_manage_lang) {
            ((TextView) holder.itemView.findViewById(R.id.language)).setText(StringsKt.capitalize(data.getFirst().getLanguage()));
            holder.bindEdition(data);
            return;
        }
        holder.bindEdition(data);
    }

    @Override
    public EditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new EditionViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * [EditionListAdapter]'s companion [object]
     */
    public static final class EditionListAdapterCompanion {
        /**
         * The marker argument is ignored, and the companion holds no state.
         */
        public EditionListAdapterCompanion(DefaultConstructorMarker marker) {
        }
    }


    /**
     * [RecyclerView.ViewHolder] for both the edition layout and the layout with the language
     * header; [layoutRes] tells which one was inflated.
     */
    public final class EditionViewHolder extends RecyclerView.ViewHolder {
        /**
         * View type from getItemViewType, that is, the layout id that was inflated;
         * onBindViewHolder compares it to choose the binding.
         */
        public final int layoutRes;

        public EditionViewHolder(ViewGroup viewGroup, int layoutRes) {
            super(PopupFactory.inflate(viewGroup, layoutRes));
            this.layoutRes = layoutRes;
            Intrinsics.checkNotNullParameter(EditionListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(viewGroup, "itemView");
        }

        @SuppressLint("SetTextI18n")
        public final void bindEdition(final Pair<Edition, DownloadingState> item) {
            ((TextView) this.itemView.findViewById(R.id.edition_name)).setText(item.getFirst().getName());

            Integer stopPointValue = item.getSecond().getStopPoint();
            // The float branch of the ternary makes this a float division, so a stop point of 15
            // gives 0.5 and the label "50% downloaded"; a null stop point gives 0%.
            float stopPoint = (stopPointValue == null ? 0.0F : stopPointValue.intValue()) / 30;
            ((TextView) this.itemView.findViewById(R.id.download_info)).setText(AppUtils.roundToInt(stopPoint * 100) + "% downloaded");

            // A completed download shows the check icon; any other state shows the cloud download
            // icon.
            int res = item.getSecond().isDownloadCompleted() ? R.drawable.ic_check : R.drawable.ic_cloud_download;
            ((ImageView) this.itemView.findViewById(R.id.download_img)).setImageResource(res);

            final View rootView = (ConstraintLayout) this.itemView.findViewById(R.id.itemLibrary_rootView);
            final EditionListAdapter adapter = EditionListAdapter.this;
            // A fresh listener is set on every bind, so a recycled view reports the item it now
            // shows rather than an earlier one.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    adapter.onItemClick.invoke(item.getFirst(), item.getSecond());
                }
            });
        }

    }
}
