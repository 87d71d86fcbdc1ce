package app.library.manage;

import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;

/**
 * Simple filter for only non-empty strings
 */
public final class NonEmptyStringFilter implements i.a.h.c {

    /**
     * Instance of {@link NonEmptyStringFilter}
     */
    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public final boolean a(Object obj) {
        String str = (String) obj;
        ManageLibraryActivity.Companion companion = ManageLibraryActivity.Companion;
        k.r.c.j_2.e(str, "it");
        // An empty string is rejected and any other string passes; a null or non-string element
        // fails before the length check.
        return str.length() > 0;
    }
}
