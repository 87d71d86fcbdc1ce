/*
 * Orders pairs of edition and state by the edition's language, using AppUtils.compareValues. Each
 * argument must be a kotlin Pair whose first value is an Edition, or the casts throw
 * ClassCastException.
 */
package app.library.manage;

import com.synevio.holyquran.model.Edition;

import app.util.AppUtils;

import java.util.Comparator;

/**
 * Comparator for sorting [Edition] list by language
 */
public final class LanguageComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Edition first = (Edition) ((kotlin.Pair) o1).getFirst();
        Edition second = (Edition) ((kotlin.Pair) o2).getFirst();
        return AppUtils.compareValues(first.getLanguage(), second.getLanguage());
    }
}
