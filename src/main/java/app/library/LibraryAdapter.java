/*
 * Shows each downloaded edition as a row inflated from item_library, with its name and English
 * name. Each bind gives the row click and long-click listeners tied to that edition. The holder
 * builds the extras and the ACTION_VIEW intent that point ReadLibraryActivity at the edition's
 * identifier.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

import app.common.PopupFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the downloaded editions of the library tab: a tap opens the edition, a long press
 * offers a launcher shortcut.
 *
 * @param[dataList] is the list of downloaded [Edition]s.
 */
public final class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.EditionHolder> {

    /**
     * The list is kept by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes to it show only after the adapter is notified.
     */
    public final List<Edition> dataList;

    public LibraryAdapter(List<Edition> dataList) {
        // A null list throws here at construction rather than later, on the first bind.
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataList = dataList;
    }

    @Override
    public EditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against parent for its layout params but left unattached, because RecyclerView
        // attaches the row itself.
        return new EditionHolder(PopupFactory.inflate(parent, R.layout.item_library));
    }

    @Override
    public void onBindViewHolder(EditionHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * [RecyclerView.ViewHolder] of one downloaded edition.
     */
    public static final class EditionHolder extends RecyclerView.ViewHolder {
        public final Context context;

        public EditionHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Taken once, since the holder keeps the same item view for its whole life. It
            // supplies the context of the shortcut intent.
            this.context = itemView.getContext();
        }

        public final void bind(Edition edition) {
            ((TextView) this.itemView.findViewById(R.id.edition_name)).setText(edition.getName());
            ((TextView) this.itemView.findViewById(R.id.edition_english_name)).setText(edition.getEnglishName());
            // Listeners are replaced on every bind because a recycled holder moves on to other
            // editions and must not act on the one it showed before.
            this.itemView.setOnClickListener(new EditionClickListener(this.itemView, this, edition));
            this.itemView.setOnLongClickListener(new EditionLongClickListener(this.itemView, this, edition));
        }

        /**
         * The extras that open [ReadLibraryActivity] at this edition.
         */
        public final Bundle createExtras(Edition edition) {
            Bundle extras = new Bundle();
            // The value stored under this key is the edition's identifier, not its display name.
            extras.putString("Reading-Edition-Name", edition.getIdentifier());
            return extras;
        }

        /**
         * The intent of the edition's launcher shortcut; shortcuts need an action.
         */
        public final Intent createShortcutIntent(Edition edition) {
            Intent intent = new Intent(this.context, ReadLibraryActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtras(createExtras(edition));
            return intent;
        }
    }
}
