/*
 * Each click opens a new NavigateToPageDialog through the host fragment's parent fragment manager,
 * under the tag "NavigateToPageDialog".
 */
package app.quran;

import android.view.View;

import app.quran.reader.controls.navigation.NavigateToPageDialog;

public final class NavigateDialogClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public final View view;

    public NavigateDialogClickListener(View view, HomeFragment host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public final void onClick(View clicked) {
        NavigateToPageDialog dialog = new NavigateToPageDialog();

        dialog.show(host.getParentFragmentManager(), "NavigateToPageDialog");
    }
}
