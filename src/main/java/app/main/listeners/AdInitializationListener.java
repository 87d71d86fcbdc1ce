package app.main.listeners;

import b.f.b.c.a.y.b_2;
import b.f.b.c.a.y.c;

import com.synevio.holyquran.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless callback for ad SDK setup. It ignores the status beyond its null check.
 */
public final class AdInitializationListener implements c {

	public static final AdInitializationListener INSTANCE = new AdInitializationListener();

	@Override public final void a(b_2 status) {
		int requestCode = MainActivity.REQUEST_CODE;
		Intrinsics.checkNotNullParameter(status, "it");
	}
}
