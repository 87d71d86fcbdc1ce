/*
 * Supplies PreferenceStore objects built on the application context. Both the static method and
 * get create a new store on every call, and the module is only null-checked.
 */
package app.di;

import app.preferences.PreferenceStore;

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

import java.util.Objects;

import javax.inject.Provider;

public final class AppDataProvider implements Provider {
    public final AppModule module;

    public static PreferenceStore provideAppData(AppModule appModule) {
        Objects.requireNonNull(appModule);
        return new PreferenceStore(MushafApplication.Companion.getAppContext());
    }

    @Override
    public Object get() {
        return provideAppData(this.module);
    }

    public AppDataProvider(AppModule appModule) {
        this.module = appModule;
    }

}
