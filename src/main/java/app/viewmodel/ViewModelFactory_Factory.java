/*
 * Injection provider that builds a new ViewModelFactory on each get call. It takes the Repository
 * and PreferenceStore from their providers at that moment, not when the provider itself is
 * constructed.
 */
package app.viewmodel;

import app.preferences.PreferenceStore;

import com.synevio.holyquran.framework.data.repo.Repository;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Provider {

	public final Provider<Repository> repositoryProvider;

	public final Provider<PreferenceStore> tinyDbProvider;

	@Override public Object get() {
		Repository repository = repositoryProvider.get();
		PreferenceStore tinyDb = tinyDbProvider.get();
		return new ViewModelFactory(repository, tinyDb);
	}

	public ViewModelFactory_Factory(Provider<Repository> repositoryProvider, Provider<PreferenceStore> tinyDbProvider) {
		this.repositoryProvider = repositoryProvider;
		this.tinyDbProvider = tinyDbProvider;
	}
}
