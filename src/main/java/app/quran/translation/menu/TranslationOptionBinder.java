/*
 * Binds one checkbox row of the popup: it shows the edition's name, sets the box from the option's
 * flag, and wires the row and its label to toggle the box, whose change listener, attached after
 * the initial setChecked, writes each new flag into the shared selection list.
 */
package app.quran.translation.menu;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Edition;

import java.util.List;

import app.prefs.LanguageSettings;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslationOptionBinder extends Lambda implements Function1 {
    public final Pair<Boolean, Edition> option;
    public final List<Pair<Boolean, Edition>> selection;

    public TranslationOptionBinder(Pair<Boolean, Edition> option, List<Pair<Boolean, Edition>> selection) {
        super(1);
        this.option = option;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object value) {
        invoke((View) value);

        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        // The initial state comes from the option this row was built from, not the current
        // selection list; LanguageSettings.language equal to 1 shows the English name, any other
        // value the edition's own name.
        boolean isSelected = this.option.getFirst().booleanValue();
        final Edition edition = this.option.getSecond();
        ((TextView) view.findViewById(R.id.text_option)).setText(LanguageSettings.language == 1 ? edition.getEnglishName() : edition.getName());
        ((MaterialCheckBox) view.findViewById(R.id.checkbox_option)).setChecked(isSelected);

        // Clicking the row or its label toggles the checkbox
        for (int i = 0; i < 2; ++i) {
            // Each target gets a toggle listener holding the whole row, so the listener can find
            // the checkbox.
            final View target = new View[]{view.findViewById(R.id.popup_checkbox_root), view.findViewById(R.id.text_option)}[i];
            target.setOnClickListener(new CheckBoxToggleListener(target, view));
        }

        ((MaterialCheckBox) view.findViewById(R.id.checkbox_option)).setOnCheckedChangeListener(new EditionCheckedChangeListener(this.selection, edition, this.option));
    }
}
