/*
 * Dialog button handler that opens the system page of notification settings for this app, starting
 * it from MainActivity.
 */
package app.main.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.synevio.holyquran.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {

	public final MainActivity activity;

	@Override public final void onClick(DialogInterface dialog, int which) {
		Context activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intent intent = new Intent();
		int sdkInt = Build.VERSION.SDK_INT;
		intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
		// From Android 8.0 the settings screen takes the package from the platform extra. Earlier
		// versions take the app_package and app_uid extras instead, so each branch sets the extras
		// its platform expects.
		if (sdkInt >= Build.VERSION_CODES.O) {
			intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
		} else {
			intent.putExtra("app_package", activity.getPackageName());
			intent.putExtra("app_uid", activity.getApplicationInfo().uid);
		}
		activity.startActivity(intent);
	}

	public NotificationSettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
