package app.library.manage;

/**
 * Simple filter for only non-empty strings
 */
public final class NonEmptyStringFilter implements io.reactivex.functions.Predicate {

    /**
     * Instance of {@link NonEmptyStringFilter}
     */
    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public final boolean test(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
        // An empty string is rejected and any other string passes; a null or non-string element
        // fails before the length check.
        return str.length() > 0;
    }
}
