/*
 * When run, saves the user's translation choice: the checked editions in the selection list become
 * one stored string of identifiers, and the view model is then asked to save for the given
 * position number.
 */
package app.quran.translation.menu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.synevio.holyquran.model.Edition;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveTranslationSelectionAction extends Lambda implements Function0 {
    public final List<Pair<Boolean, Edition>> selection;
    public final List<Pair<Boolean, Edition>> editions;
    public final TranslationBottomSheet sheet;
    public final int numberInMusahaf;

    public SaveTranslationSelectionAction(List<Pair<Boolean, Edition>> selection, List<Pair<Boolean, Edition>> editions, TranslationBottomSheet sheet, int numberInMusahaf) {
        super(0);

        this.selection = selection;
        this.editions = editions;
        this.sheet = sheet;
        this.numberInMusahaf = numberInMusahaf;
    }

    @Override
    public Object invoke() {
        // Lists compare element by element and Pair compares both its flag and its edition, so
        // nothing is written unless some entry differs between selection and editions.
        if (!Intrinsics.areEqual(this.selection, this.editions)) {
            ArrayList<Edition> selectedEditions = new ArrayList<>();
            ArrayList<Edition> unselectedEditions = new ArrayList<>();

            // Reads the checked flags from selection, not from editions.
            for (Pair<Boolean, Edition> it : this.selection) {
                if (it.getFirst()) {
                    selectedEditions.add(it.getSecond());
                } else {
                    unselectedEditions.add(it.getSecond());
                }
            }

            // Identifiers keep the selection's order; for example [(true,A),(false,B),(true,C)]
            // yields A and C, joined below with a fixed separator.
            ArrayList<String> identifiers = new ArrayList<>(AppUtils.collectionSizeOrDefault(selectedEditions, 10));
            for (Edition edition : selectedEditions) {
                identifiers.add(edition.getIdentifier());
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.sheet.requireContext());
            String[] ids = identifiers.toArray(new String[identifiers.size()]);
            // The same key is overwritten on each save, and apply writes the preference
            // asynchronously rather than blocking.
            preferences.edit().putString("last used translation", TextUtils.join("\u201a\u2017\u201a", ids)).apply();
            // Runs only inside the changed branch, right after the preference edit is queued.
            this.sheet.getTranslationViewModel().saveSelection(this.numberInMusahaf);
        }

        return Unit.INSTANCE;
    }
}
