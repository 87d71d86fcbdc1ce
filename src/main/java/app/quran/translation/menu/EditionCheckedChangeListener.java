/*
 * Keeps the shared selection list in step with one popup checkbox: when the box changes, the list
 * entry for the same edition is replaced with the new checked flag.
 */
package app.quran.translation.menu;

import android.widget.CompoundButton;

import com.synevio.holyquran.model.Edition;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class EditionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final List selection;
    public final Edition edition;
    public final Pair option;

    public EditionCheckedChangeListener(List selection, Edition edition, Pair option) {
        this.selection = selection;
        this.edition = edition;
        this.option = option;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Entries are matched by edition identifier, not by position or Pair equality, and because
        // Pair is immutable the entry is swapped for a new one; for example selection
        // [(true,A),(false,B)] with B checked becomes [(true,A),(true,B)].
        Iterator iterator = this.selection.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // Replace the entry whose edition matches this row's edition
            if (Intrinsics.areEqual(((Edition) ((Pair) iterator.next()).getSecond()).getIdentifier(), ((Edition) this.option.getSecond()).getIdentifier())) {
                this.selection.set(index, new Pair<>(isChecked, this.edition));
                return;
            }
            index++;
        }
        // Reached only when no entry has this edition's identifier, in which case the list is left
        // unchanged.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
