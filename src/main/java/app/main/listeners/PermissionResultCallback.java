package app.main.listeners;

import android.Manifest;
import android.os.Build;

import com.synevio.holyquran.R;
import com.synevio.holyquran.ui.MainActivity;

import g.a.e.b_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the notification permission result. On denial it offers a dialog that either asks again
 * or opens notification settings.
 */
public final class PermissionResultCallback implements b_2 {

	public final MainActivity activity;

	@Override public final void a(Object result) {
		MainActivity activity = this.activity;
		Boolean granted = (Boolean) result;
		int requestCode = MainActivity.REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullExpressionValue(granted, "isGranted");
		granted.booleanValue();
		if (!granted) {
			int sdkInt = Build.VERSION.SDK_INT;
			// Acts only on API 33+, where the permission is asked for at runtime. The first test
			// is implied by the second.
			if (sdkInt >= 23 && sdkInt >= 33) {
				// If a rationale is due, the system can still prompt, so ask again. Otherwise a
				// new request may not prompt, so send the user to settings.
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
					b.f.b.d.o.b_2 builder = new b.f.b.d.o.b_2(activity);
					String string = activity.getString(R.string.enable_notifications_msg);
					builder.a_4.f = string;
					builder.h(activity.getString(R.string.enable_notifications), new PermissionRequestClickListener(activity));
					builder.g(activity.getString(R.string.cancel), null);
					builder.create().show();
				} else {
					b.f.b.d.o.b_2 builder = new b.f.b.d.o.b_2(activity);
					String string = activity.getString(R.string.enable_notifications_msg);
					builder.a_4.f = string;
					builder.h(activity.getString(R.string.enable_notifications), new NotificationSettingsClickListener(activity));
					builder.g(activity.getString(R.string.cancel), null);
					builder.create().show();
				}
			}
		}
	}

	public PermissionResultCallback(MainActivity activity) {
		this.activity = activity;
	}
}
