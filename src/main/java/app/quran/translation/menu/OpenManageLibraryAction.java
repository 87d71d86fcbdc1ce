/*
 * Action run for the "More Translations" item: it opens the manage-library activity and then
 * dismisses the translation sheet.
 */
package app.quran.translation.menu;

import android.content.Context;
import android.content.Intent;

import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenManageLibraryAction extends Lambda implements Function0 {
    public final TranslationBottomSheet sheet;

    public OpenManageLibraryAction(TranslationBottomSheet sheet) {
        super(0);
        this.sheet = sheet;
    }

    @Override
    public Object invoke() {
        Context context = this.sheet.getContext();
        // With no context the activity is skipped, but the sheet is still dismissed below.
        if (context != null) {
            context.startActivity(new Intent(context, ManageLibraryActivity.class));
        }

        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
