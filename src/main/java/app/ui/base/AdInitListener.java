package app.ui.base;

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import k.r.c.j_2;

/**
 * Initialization callback that only null-checks the status it receives; nothing is done with the
 * result.
 */
public final class AdInitListener implements b.f.b.c.a.y.c {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void a(b.f.b.c.a.y.b_2 initializationStatus) {
        MushafApplication.Companion companion = MushafApplication.Companion;
        j_2.e(initializationStatus, "it");
    }
}
