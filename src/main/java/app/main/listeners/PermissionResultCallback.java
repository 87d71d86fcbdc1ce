/*
 * Handles the result of the notification permission request. A grant needs nothing further. On a
 * denial on Android 13 or later, it shows a dialog with the enable-notifications message and a
 * Cancel button. The positive button depends on shouldShowRequestPermissionRationale: when the
 * system would show a rationale, the button asks for the permission again through
 * PermissionRequestClickListener. Otherwise it opens the app's notification settings through
 * NotificationSettingsClickListener, the one place left where the user can turn notifications on.
 */
package app.main.listeners;

import android.Manifest;
import android.os.Build;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.MainActivity;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {

	public final MainActivity activity;

	@Override public final void onActivityResult(Object result) {
		MainActivity activity = this.activity;
		Boolean granted = (Boolean) result;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullExpressionValue(granted, "isGranted");
		if (!granted) {
			int sdkInt = Build.VERSION.SDK_INT;
			// The TIRAMISU check already implies the M check. Together they limit the dialog to
			// Android 13 and later, where the permission exists.
			if (sdkInt >= Build.VERSION_CODES.M && sdkInt >= Build.VERSION_CODES.TIRAMISU) {
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
					MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
					String message = activity.getString(R.string.enable_notifications_msg);
					builder.setMessage(message);
					builder.setPositiveButton(activity.getString(R.string.enable_notifications), new PermissionRequestClickListener(activity));
					// With a null listener, the Cancel button only closes the dialog.
					builder.setNegativeButton(activity.getString(R.string.cancel), null);
					builder.create().show();
				} else {
					MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
					String message = activity.getString(R.string.enable_notifications_msg);
					builder.setMessage(message);
					builder.setPositiveButton(activity.getString(R.string.enable_notifications), new NotificationSettingsClickListener(activity));
					builder.setNegativeButton(activity.getString(R.string.cancel), null);
					builder.create().show();
				}
			}
		}
	}

	public PermissionResultCallback(MainActivity activity) {
		this.activity = activity;
	}
}
