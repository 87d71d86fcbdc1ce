/*
 * Models a fixed set of languages as singletons (Arabic, English and an Unspecified fallback) with
 * a lookup that maps a code to one of them. Because each subclass keeps a single instance, the
 * lookup returns a shared object rather than a new one.
 */
package app.language;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Language {

    public Language(String languageCode, String displayName) {
    }

    public static final LanguageLookup Companion = new LanguageLookup(null);

    public static final class Arabic extends Language {
        public static final Arabic instance = new Arabic();

        public Arabic() {
            super("ar", "Arabic");
        }
    }

    public static final class English extends Language {
        public static final English instance = new English();

        public English() {
            super("en", "English");
        }
    }

    public static final class Unspecified extends Language {
        public static final Unspecified instance = new Unspecified();

        public Unspecified() {
            super("", "");
        }
    }

    public static final class LanguageLookup {
        public LanguageLookup(DefaultConstructorMarker marker) {
        }

        public final Language fromCode(String code) {
            // A null code throws before any comparison.
            Intrinsics.checkNotNullParameter(code, "code");
            // Matching is exact and case sensitive: "ar" gives Arabic, "en" gives English, and
            // anything else, including "AR", gives Unspecified.
            return Intrinsics.areEqual(code, "ar") ? Arabic.instance : Intrinsics.areEqual(code, "en") ? English.instance : Unspecified.instance;
        }
    }
}
