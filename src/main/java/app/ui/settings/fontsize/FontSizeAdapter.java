/*
 * Holds the size ids, the id to check and the listener it is given at construction. Each bind sets
 * the radio's text from the size's string resource and checks it when it equals selectedSize. It
 * also gives the row a new TextSizeClickListener built from the row view, its holder, this adapter
 * and that size.
 */
package app.ui.settings.fontsize;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.synevio.holyquran.R;

import app.common.PopupFactory;
import app.viewmodel.OnItemClickListener;

/**
 * Lists the font sizes (string resource ids) as radio rows, the selected one checked; a tapped row
 * is reported to listener.
 */
public final class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.ViewHolder> {
    public final Integer[] sizes;
    public final int selectedSize;
    public final OnItemClickListener listener;

    public FontSizeAdapter(Integer[] sizes, int selectedSize, OnItemClickListener listener) {
        this.sizes = sizes;
        this.selectedSize = selectedSize;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(PopupFactory.inflate(parent, R.layout.item_font_size));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int size = sizes[position];
        MaterialRadioButton radio = holder.itemView.findViewById(R.id.selectedTextSizeRadio);
        radio.setText(holder.itemView.getContext().getString(size));
        // This compares resource ids, not texts. Because selectedSize is final, the checked row
        // changes only when a new adapter is built with another selection.
        radio.setChecked(size == selectedSize);
        holder.itemView.setOnClickListener(new TextSizeClickListener(holder.itemView, holder, this, size));
    }

    @Override
    public int getItemCount() {
        return sizes.length;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        // The row's position in the list.
        public int getRowPosition() {
            // RecyclerView gives NO_POSITION (-1) here when the holder is not bound to a row.
            return getAdapterPosition();
        }
    }
}
