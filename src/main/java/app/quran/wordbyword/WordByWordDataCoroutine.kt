/*
 * Builds a list of (translation, word) pairs for one aya's words. It loads the aya's page from the
 * "quran-wordbyword" data on the IO dispatcher, then searches that page for each word in two
 * passes: first a plain substring match, then WordFinder.matchesPattern. Both passes only accept
 * page ayahs from the same surah as the aya and hand the match to WordFinder.findTranslation.
 * onResult is called once, after every word has been handled, and onDone only when the page lookup
 * returns null.
 */
package app.quran.wordbyword

import com.synevio.holyquran.model.Aya
import app.text.ArabicNumerals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine function to load word-by-word translations asynchronously without blocking the UI thread.
 */
internal suspend fun WordByWordDataCoroutine(
    words: List<String>,
    aya: Aya,
    wordFinder: WordFinder,
    results: MutableList<Pair<String?, String>>,
    onResult: (List<Pair<String?, String>>) -> Unit,
    onDone: () -> Unit
) {
    // Only the page lookup moves to the IO dispatcher, so the matching loop and both callbacks run
    // in the caller's coroutine context.
    val ayahList = withContext(Dispatchers.IO) {
        wordFinder.repository.getPage("quran-wordbyword", aya.page)
    }

    if (ayahList != null) {
        words.forEach { word ->
            val englishName = aya.surah!!.englishName
            // The first page aya that matches wins. A candidate must contain the word with
            // diacritics removed, or one of the two replaceChar variants of the word, and must
            // have the same surah English name. Because of the !! operators, aya.surah and each
            // candidate's surah must be non-null.
            val wordTranslation = ayahList.firstOrNull { pageAya ->
                val cleanLine = ArabicNumerals.removeDiacritics(pageAya.text)
                val cleanSearch = ArabicNumerals.removeDiacritics(word)
                val hamzaAlefSearch = ArabicNumerals.replaceChar(word, "ٲ")
                val plainAlefSearch = ArabicNumerals.replaceChar(word, "ا")

                (cleanLine.contains(cleanSearch) || 
                 cleanLine.contains(hamzaAlefSearch) || 
                 cleanLine.contains(plainAlefSearch)) &&
                        pageAya.surah!!.englishName == englishName
            }?.run {
                wordFinder.findTranslation(this, word)
            }

            // A null here covers two cases: no page aya matched, or findTranslation returned null
            // for the aya that did match. In both cases the pattern pass below runs.
            if (wordTranslation == null) {
                // No translation from a plain contains match: retry with the WordFinder's own matching
                val patternTranslation = ayahList.firstOrNull { pageAya ->
                    val cleanLine = ArabicNumerals.removeDiacritics(pageAya.text)
                    val cleanSearch = ArabicNumerals.removeDiacritics(word)
                    val hamzaAlefSearch = ArabicNumerals.replaceChar(word, "ٲ")
                    val plainAlefSearch = ArabicNumerals.replaceChar(word, "ا")

                    (wordFinder.matchesPattern(cleanLine, cleanSearch) ||
                            wordFinder.matchesPattern(cleanLine, hamzaAlefSearch) ||
                            wordFinder.matchesPattern(cleanLine, plainAlefSearch)) &&
                            pageAya.surah!!.englishName == englishName
                }?.run {
                    wordFinder.findTranslation(this, word)
                }

                // patternTranslation may also be null, but the pair is still added, so results
                // keeps exactly one entry per word, in the same order as words.
                results.add(Pair(patternTranslation, word))
            } else {
                results.add(Pair(wordTranslation, word))
            }
        }

        // results is the caller's list and is only appended to, never cleared. A list that already
        // holds entries is passed on with the new pairs after them.
        onResult(results)
    } else {
        onDone()
    }
}
