package app.di;

import app.data.local.DownloadedUriRepository;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Builds a fresh DownloadedUriRepository on every get; sharing comes only from the caching
 * wrapper around it.
 */
public final class DownloadedUriRepositoryProvider implements Provider {
    public final AppModule module;

    /**
     * Every call builds a new repository, and with it a new injection pass.
     */
    @Override
    public Object get() {
        // A null module fails here with an exception before anything is built.
        Objects.requireNonNull(module);
        // The module is only checked for null; the repository is built without it.
        return new DownloadedUriRepository();
    }

    public DownloadedUriRepositoryProvider(AppModule appModule) {
        this.module = appModule;
    }

}
