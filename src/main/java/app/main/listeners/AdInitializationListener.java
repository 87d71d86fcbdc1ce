/*
 * Shared, stateless completion callback for Mobile Ads initialization. It only checks that the
 * status is non-null and takes no other action on it.
 */
package app.main.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitializationListener implements OnInitializationCompleteListener {

	public static final AdInitializationListener INSTANCE = new AdInitializationListener();

	@Override public final void onInitializationComplete(InitializationStatus status) {
		Intrinsics.checkNotNullParameter(status, "it");
	}
}
