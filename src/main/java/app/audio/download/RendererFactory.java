package app.audio.download;

import android.content.Context;
import android.os.Handler;

import b.f.b.b.a2;
import b.f.b.b.i2.d0;
import b.f.b.b.i2.t;
import b.f.b.b.o2.l_2;
import b.f.b.b.o2.m_2;
import b.f.b.b.x1;
import b.f.b.b.y2.g_2;

import k.r.c.j_2;

public final class RendererFactory implements a2 {

    public final Context context;

    public RendererFactory(Context context) {
        j_2.e(context, "context");
        this.context = context;
    }

    /**
     * Only audio is rendered. The video, text and metadata listeners are null-checked but then
     * ignored, so video, subtitles and metadata are never decoded.
     */
    @Override
    public x1[] a(Handler eventHandler, g_2 videoRendererEventListener, t audioRendererEventListener,
            b.f.b.b.t2.b_2 textRendererOutput, b.f.b.b.p2.c metadataRendererOutput) {
        j_2.e(eventHandler, "eventHandler");
        j_2.e(videoRendererEventListener, "videoRendererEventListener");
        j_2.e(audioRendererEventListener, "audioRendererEventListener");
        j_2.e(textRendererOutput, "textRendererOutput");
        j_2.e(metadataRendererOutput, "metadataRendererOutput");

        // Audio only: a single audio renderer
        l_2 codecSelector = m_2::e;
        return new x1[]{
                new d0(context,
                        codecSelector,
                        eventHandler,
                        audioRendererEventListener)
        };
    }
}
