/*
 * Runnable that, when run, writes the string resource it was built with into MainActivity's
 * toolbarTitle TextView.
 */
package app.main.listeners;

import android.widget.TextView;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarAnimationEndAction implements Runnable {

	public final MainActivity activity;

	/**
	 * A string resource id, passed to setText(int) so it is looked up in the activity's resources
	 * when the runnable runs.
	 */
	public final int titleResId;

	@Override public final void run() {
		AppCompatActivity activity = this.activity;
		int titleResId = this.titleResId;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		((TextView) activity.findViewById(R.id.toolbarTitle)).setText(titleResId);
	}

	public ToolbarAnimationEndAction(MainActivity activity, int titleResId) {
		this.activity = activity;
		this.titleResId = titleResId;
	}
}
