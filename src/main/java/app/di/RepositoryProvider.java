/*
 * Creates a new Repository on each get, without its API client. Sharing comes only from the
 * caching wrapper in AppComponentImpl.
 */
package app.di;

import com.synevio.holyquran.framework.data.repo.Repository;

import java.util.Objects;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider {
    public final AppModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new Repository();
    }

    public RepositoryProvider(AppModule appModule) {
        this.module = appModule;
    }

}
