/*
 * Supplies the player with renderers for audio-only playback. Each call to createRenderers builds
 * one MediaCodec-based audio renderer bound to the stored context. The video, text and metadata
 * outputs the player hands over are checked for null but given no renderer.
 */
package app.audio.download;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class RendererFactory implements RenderersFactory {

    /**
     * Passed to every renderer this factory builds, and held for as long as the factory lives.
     */
    public final Context context;

    public RendererFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener,
            TextOutput textRendererOutput, MetadataOutput metadataRendererOutput) {
        // All five arguments must be non-null or these checks throw, including the three outputs
        // that no renderer uses.
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(videoRendererEventListener, "videoRendererEventListener");
        Intrinsics.checkNotNullParameter(audioRendererEventListener, "audioRendererEventListener");
        Intrinsics.checkNotNullParameter(textRendererOutput, "textRendererOutput");
        Intrinsics.checkNotNullParameter(metadataRendererOutput, "metadataRendererOutput");

        // Audio only: a single audio renderer
        MediaCodecSelector codecSelector = MediaCodecSelector.DEFAULT;
        // With one renderer in the array, only the audio track of a stream is decoded and video,
        // text and metadata tracks go unplayed. The default selector picks a decoder from the
        // device's codec list.
        return new Renderer[]{
                new MediaCodecAudioRenderer(context,
                        codecSelector,
                        eventHandler,
                        audioRendererEventListener)
        };
    }
}
