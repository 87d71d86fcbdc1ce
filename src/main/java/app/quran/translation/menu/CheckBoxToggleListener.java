/*
 * Click handler that flips the checkbox found inside a popup row, so tapping the row or its label
 * acts like tapping the box itself; the flip then fires the box's checked-change listener.
 */
package app.quran.translation.menu;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.synevio.holyquran.R;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final View view;
    public final View row;

    public CheckBoxToggleListener(View view, View row) {
        this.view = view;
        this.row = row;
    }

    @Override
    public final void onClick(View clicked) {
        ((MaterialCheckBox) this.row.findViewById(R.id.checkbox_option))
                .setChecked(!((MaterialCheckBox) this.row.findViewById(R.id.checkbox_option)).isChecked());
    }
}
