/*
 * Finds the gloss that follows an Arabic word in an aya's text, where the text is made of
 * '|'-separated segments. findTranslation walks the text one character at a time and builds the
 * current segment's letters while leaving out Latin letters, digits, separators and diacritics. As
 * soon as those letters equal the searched word, or a second form of it, it returns the segment
 * after that point. matchesPattern is a separate prefix test done with a regular expression.
 */
package app.quran.wordbyword;

import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.model.Aya;

import app.text.ArabicNumerals;

import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WordFinder {
   public final Repository repository;

   /**
    * The pattern is used as a regex, not as literal text, and "(.*)" is added after it, so it only
    * has to match the start of the input. Pattern "ab" matches "abc" but not "xab". The regex is
    * compiled again on every call.
    */
   public final boolean matchesPattern(String input, String pattern) {
      String regex = Intrinsics.stringPlus(pattern, "(.*)");
      Intrinsics.checkNotNullParameter(regex, "pattern");
      Pattern compiled = Pattern.compile(regex);
      Intrinsics.checkNotNullExpressionValue(compiled, "Pattern.compile(pattern)");
      Intrinsics.checkNotNullParameter(compiled, "nativePattern");
      Intrinsics.checkNotNullParameter(input, "input");
      return compiled.matcher(input).matches();
   }

   @Nullable
   public final String findTranslation(@NotNull Aya aya, @NotNull String word) {
      // Diacritics are removed from the target because the scan drops them from the aya text as
      // well.
      String targetWord = ArabicNumerals.removeDiacritics(word);
      String alternateWord = ArabicNumerals.replaceChar(word, "ٲ");
      // One letter form in the aya text is changed to another before the scan. The searched word
      // is not changed in this way.
      String ayaText = StringsKt.replace(aya.getText(), "ٮ", "ى", false);
      int length = ayaText.length();
      if (length > 0) {
         // Collects the letters of the current '|'-separated segment, skipping Latin letters, digits and diacritics
         String currentWord = "";
         int i = 0;
         while (true) {
            int next = i + 1;
            char character = ayaText.charAt(i);
            // A Latin letter is skipped completely: it is not added to the word, it triggers no
            // match check and it does not reset the word.
            if (!('A' <= character && character <= 'Z') && !('a' <= character && character <= 'z')) {
               // Separators, '$', spaces and digits are not added to the word, but the match check
               // below still runs for them.
               if (character != '|' && character != '$' && character != ' ' && !Character.isDigit(character)) {
                  String letter = String.valueOf(character);
                  // The diacritics table is copied and searched once for each character.
                  String[] diacritics = Arrays.copyOf(ArabicNumerals.diacritics, ArabicNumerals.diacritics.length);
                  boolean isDiacritic = false;
                  for (String diacritic : diacritics) {
                     if (Intrinsics.areEqual(letter, diacritic)) {
                        isDiacritic = true;
                        break;
                     }
                  }

                  if (!isDiacritic) {
                     currentWord = Intrinsics.stringPlus(currentWord, character);
                  }
               }

               // The check runs after every character, so a segment matches as soon as its first
               // letters equal the word, even before the segment ends.
               if (Intrinsics.areEqual(currentWord, targetWord) || Intrinsics.areEqual(currentWord, alternateWord)) {
                  // For text "W|gloss|more" where the match ends on W's last character at index i,
                  // the substring starts at that character and drops the text's final character.
                  // Splitting it on '|' into at most 3 parts gives [that character, gloss, rest],
                  // and index 1 is the gloss.
                  String rest = ayaText.substring(i, ayaText.length() - 1);
                  return StringsKt.split(rest, new char[]{'|'}, false, 3).get(1);
               }

               // The reset comes after the match check, so each segment is built from scratch.
               if (character == '|') {
                  currentWord = "";
               }
            }

            // If the text is empty or no segment matched, the loop ends and the method returns
            // null.
            if (next >= length) {
               break;
            }
            i = next;
         }
      }

      return null;
   }

   public WordFinder(@NotNull Repository repository) {
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.repository = repository;
   }
}
