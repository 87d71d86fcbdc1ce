/*
 * Positive-button handler that asks again for the notification-posting permission through
 * MainActivity's permission launcher.
 */
package app.main.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.synevio.holyquran.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;

	@Override public final void onClick(DialogInterface dialog, int which) {
		MainActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		// POST_NOTIFICATIONS exists only from Android 13, so on older systems the click does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
		}
	}

	public PermissionRequestClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
