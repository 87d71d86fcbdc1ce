package app.ui.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import g.n.c.l_2;

import k.r.c.j_2;

import app.common.data.preferences.AppPreferences;

/**
 * Dialog that shows the stored audio quality as a checked radio button and saves a new choice.
 */
public final class AudioQualityDialog extends l_2 {
    public static final AudioQualityCompanion Companion = new AudioQualityCompanion((k.r.c.f_2) null);
    public final AppPreferences preferences = new AppPreferences();

    @Override
    public void R(Bundle bundle) {
        this.R = true;
        Dialog dialog = this.t0;
        Window window = dialog == null ? null : dialog.getWindow();
        j_2.c(window);
        // A transparent background lets the dialog layout draw its own shape.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View audioQualityView = null;
        // Defaults to 1 (medium) when nothing is stored. Mapping: 0 is low, 1 is medium, any other
        // value is high, the reverse of the listener's mapping.
        int quality = this.preferences.getInt("Audio-Quality-Key", 1);
        if (quality == 0) {
            View view = this.T;
            if (view != null) {
                audioQualityView = view.findViewById(com.synevio.holyquran.R.id.low_audio_quality);
            }
        } else if (quality != 1) {
            View view2 = this.T;
            if (view2 != null) {
                audioQualityView = view2.findViewById(com.synevio.holyquran.R.id.high_audio_quality);
            }
        } else {
            View view3 = this.T;
            if (view3 != null) {
                audioQualityView = view3.findViewById(com.synevio.holyquran.R.id.medium_audio_quality);
            }
        }
        ((MaterialRadioButton)audioQualityView).setChecked(true);

        ((RadioGroup)(this.T == null ? null : this.T.findViewById(com.synevio.holyquran.R.id.audioQualityGroup))).setOnCheckedChangeListener(new AudioQualityChangeListener(this));
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j_2.e(inflater, "inflater");
        return inflater.inflate(com.synevio.holyquran.R.layout.dialog_audio_quality, container, false);
    }

    public static final class AudioQualityCompanion {
        public AudioQualityCompanion(k.r.c.f_2 marker) {
        }
    }
}
