package app.language;

import kotlin.jvm.internal.Intrinsics;

public final class AudioUrls {
    public static final AudioUrls instance = null;

    /**
     * Returns the 64 path segment for every reciter; ayaNumber goes in unformatted, so 2 gives
     * "/2.mp3", not "/002.mp3".
     */
    public static final String audioUrl(int ayaNumber, String reciterIdentifier) {
        Intrinsics.checkNotNullParameter(reciterIdentifier, "reciterIdentifier");
        // The Java system property holyquran.audio.url, when set, replaces the base (e.g. a local server).
        return System.getProperty("holyquran.audio.url", "https://cdn.islamic.network/quran/audio/64/") + reciterIdentifier + "/" + ayaNumber + ".mp3";
    }
}
