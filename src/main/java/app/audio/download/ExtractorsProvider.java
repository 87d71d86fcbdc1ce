package app.audio.download;

import android.net.Uri;

import b.f.b.b.n2.h0.f_2;
import b.f.b.b.n2.i_2;
import b.f.b.b.n2.l_2;
import b.f.b.b.n2.m_2;

import java.util.Map;

public final class ExtractorsProvider implements m_2 {
    /**
     * Offers only the single f_2 extractor with flags 0, so any media it cannot parse fails to
     * play.
     */
    @Override
    public i_2[] a() {
        return new i_2[]{new f_2(0)};
    }

    @Override
    public i_2[] b(Uri uri, Map map) {
        // Content sniffing by URI is left to the interface's default behaviour.
        return l_2.a(this, uri, map);
    }
}
