package app.support.text.builder;

/**
 * String building shared by the list adapters.
 */
public final class StringUtils {

    /** A builder that already holds the given first character. */
    public static StringBuilder newBuilder(char first) {
        // append(char) adds the character itself, not its numeric code.
        return new StringBuilder().append(first);
    }

    public static String concatWith(String text, String suffix) {
        return text + suffix;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
