/*
 * Handles three ReadQuranActivity player buttons by view ID. The settings button opens the reciter
 * bottom sheet for the last played aya. The play/pause button flips playback and its icon. The
 * stop button stops the reciter player and then releases the media service's player. Clicks from
 * any other view do nothing.
 */
package app.quran.reader.controls;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.reciter.play.ReciterBottomSheet;
import app.ui.base.AppPreferencesHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.synevio.holyquran.R;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.ui.audioPlayer.MediaPlayerService;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppPreferences;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final ReadQuranActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppPreferences preferences;
        MediaPlayerService service;
        switch(view.getId()) {
            case R.id.playerSettings:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                preferences = AppPreferencesHolder.appPreferences;
                String lastAya;
                // If appPreferences was never set, the click throws
                // UninitializedPropertyAccessException. A missing key yields an empty string for
                // Aya.Companion.fromString.
                if (preferences != null) {
                    lastAya = preferences.getString("Last-played-aya", "");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
                    throw null;
                }

                ReciterBottomSheet.Companion.show(fragmentManager, Aya.Companion.fromString(lastAya), true);
                break;
            case R.id.playPauseButton:
                // updatePlayWhenReady() is called twice. The first result picks the icon: true
                // shows ic_play and false shows ic_pause. The second result is negated to give the
                // new state, which is written to both the ExoPlayer and service.playWhenReady so
                // the two agree.
                if (activity.getMediaPlayerService().updatePlayWhenReady()) {
                        ((FloatingActionButton) activity.findViewById(R.id.playPauseButton)).setImageResource(R.drawable.ic_play);
                } else {
                    ((FloatingActionButton) activity.findViewById(R.id.playPauseButton)).setImageResource(R.drawable.ic_pause);
                }
                // Toggle playback and remember the new state.
                service = activity.getMediaPlayerService();
                boolean playWhenReady = !activity.getMediaPlayerService().updatePlayWhenReady();
                service.getExoPlayer().setPlayWhenReady(playWhenReady);
                service.playWhenReady = playWhenReady;
                break;
            case R.id.stopPlayer:
                // The reciter player is stopped before the service releases its player.
                activity.reciterPlayer.getValue().stop();
                activity.getMediaPlayerService().releasePlayer();
        }

    }

    public PlayerControlsClickListener(ReadQuranActivity activity) {
        this.activity = activity;
    }
}
