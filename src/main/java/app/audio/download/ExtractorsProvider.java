package app.audio.download;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

public final class ExtractorsProvider implements ExtractorsFactory {
    /**
     * Offers only the single MP3 extractor with flags 0, so any media it cannot parse fails to
     * play.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Mp3Extractor(0)};
    }
}
