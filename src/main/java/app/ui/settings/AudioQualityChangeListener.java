/*
 * Saves the chosen audio quality as soon as a radio button in the dialog is checked, then closes
 * the dialog.
 */
package app.ui.settings;

import android.widget.RadioGroup;

import com.synevio.holyquran.R;

import kotlin.jvm.internal.Intrinsics;

public final class AudioQualityChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AudioQualityDialog dialog;

    public AudioQualityChangeListener(AudioQualityDialog audioQualityDialog) {
        this.dialog = audioQualityDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AudioQualityDialog audioQualityDialog = this.dialog;
        Intrinsics.checkNotNullParameter(audioQualityDialog, "this$0");
        // Stored quality level: low = 0, medium = 1, anything else = 2
        audioQualityDialog.preferences.putInt("Audio-Quality-Key", checkedId != R.id.low_audio_quality ? checkedId != R.id.medium_audio_quality ? 2 : 1 : 0);
        // Dismissing right after the write makes each change a single selection; reopening the
        // dialog reads the saved level back.
        audioQualityDialog.dismiss();
    }
}
