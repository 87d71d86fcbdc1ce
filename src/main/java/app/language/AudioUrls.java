package app.language;

import k.r.c.j_2;

public final class AudioUrls {
    public static final AudioUrls instance = null;

    static {
        new b.b.a.b.c.a();
    }

    /**
     * Returns the 64 path segment for every reciter; sura goes in unformatted, so 2 gives
     * "/2.mp3", not "/002.mp3".
     */
    public static final String audioUrl(int sura, String reciterIdentifier) {
        j_2.e(reciterIdentifier, "reciterIdentifier");
        return "https://cdn.islamic.network/quran/audio/64/" + reciterIdentifier + "/" + sura + ".mp3";
    }
}
