package com.synevio.holyquran.ui.openSourceLicenses;

/**
 * Models of the open-source licences screen.
 */
public final class Models {

    /** One library the app uses: its name, its home page and the licence it comes under. */
    public static final class License {
        public final String title;
        public final String link;
        public final String details;

        public License(String title, String link, String details) {
            this.title = title;
            this.link = link;
            this.details = details;
        }
    }
}
