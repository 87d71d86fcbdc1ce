package app.ui.settings.fontsize;

import g.q.d0;
import g.q.u;

/**
 * Holds the selected text size resource id so observers can react to changes.
 */
public final class TextSizeViewModel extends d0 {
    public final u<Integer> selectedTextSize = new u<>();
}
