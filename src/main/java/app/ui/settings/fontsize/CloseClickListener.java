/*
 * Click handler for the close icon that dismisses the owning font size dialog, whichever view was
 * clicked.
 */
package app.ui.settings.fontsize;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final View view;
    public final FontSizeDialog dialog;

    public CloseClickListener(View view, FontSizeDialog fontSizeDialog) {
        this.view = view;
        this.dialog = fontSizeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
