package app.ui.settings.fontsize;

import android.view.View;
import android.widget.ImageView;

/**
 * Dismisses the font size dialog when the close image is tapped.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final View view;
    public final FontSizeDialog dialog;

    public CloseClickListener(View view, FontSizeDialog fontSizeDialog) {
        this.view = view;
        this.dialog = fontSizeDialog;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws if the stored view is not an ImageView.
        ImageView imageView = (ImageView)this.view;
        this.dialog.dismiss();
    }
}
