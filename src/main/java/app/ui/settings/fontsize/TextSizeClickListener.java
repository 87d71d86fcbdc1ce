/*
 * Row click handler for the font size list. It checks the row's radio button and reports the row's
 * size and position to the adapter's listener.
 */
package app.ui.settings.fontsize;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.synevio.holyquran.R;

public final class TextSizeClickListener implements View.OnClickListener {
    public final int textSize;
    public final View view;
    public final FontSizeAdapter.ViewHolder holder;
    public final FontSizeAdapter adapter;

    public TextSizeClickListener(View view, FontSizeAdapter.ViewHolder holder, FontSizeAdapter adapter, int textSize) {
        this.view = view;
        this.holder = holder;
        this.adapter = adapter;
        this.textSize = textSize;
    }

    /**
     * The radio button is checked before the callback, which in FontSizeDialog dismisses the
     * dialog; radio buttons in other rows are not cleared here.
     */
    @Override
    public final void onClick(View view) {
        ((MaterialRadioButton)this.holder.itemView.findViewById(R.id.selectedTextSizeRadio)).setChecked(true);
        // Passes textSize as the item and the holder's row as the position.
        this.adapter.listener.onItemClick(this.textSize, this.holder.getRowPosition());
    }
}
