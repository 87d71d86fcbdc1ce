/*
 * Dialog for picking an audio quality level. On creation it makes the window background
 * transparent and checks the radio button that matches the stored level. Only after that does it
 * attach the listener that saves a new choice, so the initial check does not trigger a save.
 */
package app.ui.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

public final class AudioQualityDialog extends DialogFragment {
    public static final AudioQualityCompanion Companion = new AudioQualityCompanion((DefaultConstructorMarker) null);
    /**
     * Each dialog instance creates its own AppPreferences, and the change listener writes through
     * this same object.
     */
    public final AppPreferences preferences = new AppPreferences();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // checkNotNull throws if the fragment has no dialog or the dialog has no window at this
        // point.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View audioQualityView = null;
        // A missing key defaults to 1, medium. The mapping mirrors the listener: 0 selects low, 1
        // medium, and any other value, such as 2 or 7, high.
        int quality = this.preferences.getInt("Audio-Quality-Key", 1);
        if (quality == 0) {
            View view = getView();
            if (view != null) {
                audioQualityView = view.findViewById(com.synevio.holyquran.R.id.low_audio_quality);
            }
        } else if (quality != 1) {
            View view = getView();
            if (view != null) {
                audioQualityView = view.findViewById(com.synevio.holyquran.R.id.high_audio_quality);
            }
        } else {
            View view = getView();
            if (view != null) {
                audioQualityView = view.findViewById(com.synevio.holyquran.R.id.medium_audio_quality);
            }
        }
        ((MaterialRadioButton)audioQualityView).setChecked(true);

        ((RadioGroup)(getView() == null ? null : getView().findViewById(com.synevio.holyquran.R.id.audioQualityGroup))).setOnCheckedChangeListener(new AudioQualityChangeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout must contain the three radio buttons and audioQualityGroup that
        // onActivityCreated looks up; otherwise those casts and calls fail on null.
        return inflater.inflate(com.synevio.holyquran.R.layout.dialog_audio_quality, container, false);
    }

    public static final class AudioQualityCompanion {
        public AudioQualityCompanion(DefaultConstructorMarker marker) {
        }
    }
}
