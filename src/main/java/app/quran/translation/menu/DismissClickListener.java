/*
 * Click handler that dismisses the translation sheet it holds, whatever view was clicked.
 */
package app.quran.translation.menu;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TranslationBottomSheet sheet;

    public DismissClickListener(TranslationBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View clicked) {
        this.sheet.dismiss();
    }
}
