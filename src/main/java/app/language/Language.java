package app.language;

import k.r.c.f_2;
import k.r.c.j_2;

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
            // Empty code and name mark the fallback for codes that match neither Arabic nor
            // English.
            super("", "");
        }
    }

    public static final class LanguageLookup {
        public LanguageLookup(f_2 marker) {
        }

        public final Language fromCode(String code) {
            j_2.e(code, "code");
            // Matching is exact and case-sensitive: "AR" or "en-US" fall through to Unspecified,
            // as does any unknown code.
            return j_2.a(code, "ar") ? Arabic.instance : j_2.a(code, "en") ? English.instance : Unspecified.instance;
        }
    }
}
