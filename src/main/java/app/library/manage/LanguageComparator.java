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
        Edition first = (Edition) ((k.f_2) o1).o;
        Edition second = (Edition) ((k.f_2) o2).o;
        // Editions are ordered by language only, so ties keep whatever order a stable sort leaves
        // them in.
        return AppUtils.compareValues(first.getLanguage(), second.getLanguage());
    }
}
