package common.text;

import app.text.ArabicNumerals;

/**
 * Normalises Arabic words before they are compared: see ArabicNumerals.
 */
public final class ParamHandler {
    public static String normalize(String text) {
        return ArabicNumerals.removeDiacritics(text);
    }

    public static String normalizeWith(String text, String alef) {
        return ArabicNumerals.replaceChar(text, alef);
    }
}
