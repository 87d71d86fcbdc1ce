// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no registry
// serves: only the members the app calls. No ad is ever filled; every load ends in the load-failed
// callback.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
