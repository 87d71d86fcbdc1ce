package app.text;

import app.prefs.LanguageSettings;
import app.ui.base.AppPreferencesHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

/**
 * Arabic text helpers: numbers shown with Arabic-Indic digits in the Arabic interface, the
 * diacritics stripped before comparing words, and the Arabic names of the reciter editions.
 */
public final class ArabicNumerals {
    // Arabic-Indic digits, index i stands for the digit i.
    public static final String[] digits = {
            "\u0660", "\u0661", "\u0662", "\u0663", "\u0664",
            "\u0665", "\u0666", "\u0667", "\u0668", "\u0669"};

    // Each Western digit with the Arabic-Indic digit that replaces it.
    public static final List<Pair<Character, Character>> digitPairs = new ArrayList<>();

    // Harakat, tanween, shadda, sukun, superscript alef, maddah, the Quranic annotation marks and
    // the tatweel.
    public static final String[] diacritics = {
            "\u064B", "\u064C", "\u064D", "\u064E", "\u064F", "\u0650", "\u0651", "\u0652",
            "\u0653", "\u0654", "\u0655", "\u0670", "\u0640",
            "\u06D6", "\u06D7", "\u06D8", "\u06D9", "\u06DA", "\u06DB", "\u06DC", "\u06DF",
            "\u06E0", "\u06E1", "\u06E2", "\u06E3", "\u06E4", "\u06E5", "\u06E6", "\u06E7",
            "\u06E8", "\u06EA", "\u06EB", "\u06EC", "\u06ED"};

    // Hamza and wasla forms of alef that replaceChar turns into one spelling.
    private static final String[] alefForms = {"\u0623", "\u0625", "\u0622", "\u0671"};

    // Reciter editions: first the Arabic name, second the English name.
    public static final List<Pair<String, String>> editionNames = Arrays.asList(
            new Pair<>("\u0645\u0634\u0627\u0631\u064A \u0627\u0644\u0639\u0641\u0627\u0633\u064A", "Alafasy"),
            new Pair<>("\u0645\u062D\u0645\u0648\u062F \u062E\u0644\u064A\u0644 \u0627\u0644\u062D\u0635\u0631\u064A", "Husary"),
            new Pair<>("\u0645\u062D\u0645\u062F \u0635\u062F\u064A\u0642 \u0627\u0644\u0645\u0646\u0634\u0627\u0648\u064A", "Minshawi"),
            new Pair<>("\u0639\u0628\u062F \u0627\u0644\u0628\u0627\u0633\u0637 \u0639\u0628\u062F \u0627\u0644\u0635\u0645\u062F", "Abdul Samad"),
            new Pair<>("\u0645\u0627\u0647\u0631 \u0627\u0644\u0645\u0639\u064A\u0642\u0644\u064A", "Maher Al Muaiqly"),
            new Pair<>("\u0633\u0639\u0648\u062F \u0627\u0644\u0634\u0631\u064A\u0645", "Saood bin Ibraaheem Ash-Shuraym"),
            new Pair<>("\u0639\u0628\u062F\u0627\u0644\u0631\u062D\u0645\u0646 \u0627\u0644\u0633\u062F\u064A\u0633", "Abdurrahmaan As-Sudais"));

    static {
        for (int i = 0; i < digits.length; i++) {
            // '0' + i gives the Western digit i, paired with digits[i]. Each entry is one char, so
            // charAt(0) takes it whole.
            digitPairs.add(new Pair<>((char) ('0' + i), digits[i].charAt(0)));
        }
    }

    /**
     * Writes the digits of number as Arabic-Indic digits in the right-to-left (Arabic) interface,
     * or when the "Arabic numbers" setting is on.
     */
    public static String format(String number) {
        // Digits are converted for every language other than 1; with language 1, only when
        // "Arabic-number-key" is on. Other characters pass through unchanged, so "12-3" keeps its
        // dash.
        if (LanguageSettings.language != 1 || AppPreferencesHolder.appPreferences.getBoolean("Arabic-number-key", false)) {
            for (Pair<Character, Character> digitPair : digitPairs) {
                number = number.replace(digitPair.getFirst(), digitPair.getSecond());
            }
        }
        return number;
    }

    public static String format(int number) {
        return format(String.valueOf(number));
    }

    public static String localize(String number) {
        // This and toArabicDigits are the same call as format, so they follow its language rule.
        return format(number);
    }

    public static String toArabicDigits(String number) {
        return format(number);
    }

    public static String removeDiacritics(String word) {
        // Every occurrence is removed. A word made only of these marks becomes empty, which
        // callers use to drop such tokens.
        for (String diacritic : diacritics) {
            word = word.replace(diacritic, "");
        }
        return word;
    }

    /**
     * Removes the diacritics and writes every hamza or wasla form of alef as alef.
     */
    public static String replaceChar(String word, String alef) {
        word = removeDiacritics(word);
        for (String form : alefForms) {
            // Every listed form becomes the given alef string, so the same word written with
            // different alef forms compares equal afterwards.
            word = word.replace(form, alef);
        }
        return word;
    }
}
