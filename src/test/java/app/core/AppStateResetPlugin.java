package app.core;

import app.quran.QuranViewModel;

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import java.util.Collections;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test support (registered in META-INF/services): Robolectric creates a new MushafApplication for
 * every test in the same process, while the app keeps its application, its component and the
 * mushaf cache (loaded into the test's own database) in process statics. This empties them before
 * each test's application is created, as a fresh process would.
 */
public final class AppStateResetPlugin implements TestEnvironmentLifecyclePlugin {

    /**
     * Runs before each test's application is created.
     */
    @Override
    public void onSetupApplicationState() {
        // Left set, these would still point to the previous test's application and component.
        MushafApplication.appContextCache.value = null;
        MushafApplication.appComponentCache.value = null;
        AppContext.applicationHolder.value = null;
        // An empty list makes the next test load the mushaf from its own database.
        QuranViewModel.ayat = Collections.emptyList();
    }
}
