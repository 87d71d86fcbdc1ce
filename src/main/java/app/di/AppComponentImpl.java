/*
 * Wires the app's objects together by hand: the constructor builds one provider per dependency,
 * and each inject method writes provider results straight into the target's public fields. The
 * providers for the API client, DownloadedUriRepository, Repository and ViewModelFactory are
 * wrapped with DoubleCheck, so each object is created on the first get and the same instance is
 * returned for the life of this component. The PreferenceStore provider is not wrapped, and
 * LocalRepository gets its store from a direct static call, so a new store is built on every call.
 * RepositoryProvider builds each Repository without its API client, which is filled in only by
 * injectRepository.
 */
package app.di;

import app.data.local.LocalRepository;
import app.data.local.DownloadedUriRepository;
import app.download.dialogs.DownloadDialog;
import app.library.LibraryFragment;
import app.library.player.LibraryPlayerFragment;
import app.preferences.PreferenceStore;
import app.quran.HomeFragment;
import app.quran.read.page.actions.QuranActions;
import app.quran.translation.menu.TranslationBottomSheet;
import app.reciter.play.ReciterBottomSheet;
import app.ui.bookmarks.BookmarksFragment;
import app.util.AppUtils;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactory_Factory;

import com.synevio.holyquran.framework.DownloadService;
import com.synevio.holyquran.framework.api.QuranCloudAPI;
import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.ui.SplashActivity;
import com.synevio.holyquran.ui.audioPlayer.MediaDownloadService;
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;
import com.synevio.holyquran.ui.search.SearchActivity;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    public Provider<QuranCloudAPI> quranApiProvider;
    public final AppModule module;

    /**
     * Left unwrapped, so every get on it builds a new PreferenceStore.
     */
    public Provider<PreferenceStore> preferenceStoreProvider;

    @Override
    public void injectReadLibrary(ReadLibraryActivity readLibraryActivity) {
        // Each target receives the same Repository, because repositoryProvider holds the caching
        // wrapper.
        readLibraryActivity.repository = this.repositoryProvider.get();
    }

    @Override
    public void injectManageLibrary(ManageLibraryActivity manageLibraryActivity) {
        manageLibraryActivity.repository = this.repositoryProvider.get();
        manageLibraryActivity.viewModelFactory = this.viewModelFactoryProvider.get();

    }

    @Override
    public void injectReciterBottomSheet(ReciterBottomSheet reciterBottomSheet) {
        reciterBottomSheet.repository = this.repositoryProvider.get();
    }

    @Override
    public void injectMediaDownloadService(MediaDownloadService service) {
        service.repository = this.repositoryProvider.get();
    }

    public Provider<DownloadedUriRepository> downloadedUriRepositoryProvider;

    public Provider<Repository> repositoryProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Order matters: repositoryProvider and preferenceStoreProvider must exist before the view-model
     * factory provider captures them.
     */
    public AppComponentImpl(AppModule module) {
        this.module = module;
        this.quranApiProvider = new QuranApiProvider(module);
        // Replacing the raw provider with its wrapper means the whole network stack is built once,
        // on the first get, instead of once per injection.
        this.quranApiProvider = DoubleCheck.provider(quranApiProvider);

        Provider downloadedUriRepositoryProvider = new DownloadedUriRepositoryProvider(module);
        this.downloadedUriRepositoryProvider = DoubleCheck.provider(downloadedUriRepositoryProvider);
        // The raw provider is stored into a typed field by unchecked conversion, so a wrong object
        // type would show up only as a ClassCastException when a get result is assigned to a
        // target field.
        Provider repositoryProvider = new RepositoryProvider(module);

        this.repositoryProvider = DoubleCheck.provider(repositoryProvider);

        this.preferenceStoreProvider = new AppDataProvider(module);
        Provider factoryProvider = new ViewModelFactory_Factory(this.repositoryProvider, this.preferenceStoreProvider);

        // Cached, so every screen that receives a viewModelFactory gets the same instance, built
        // on the first request.
        this.viewModelFactoryProvider = DoubleCheck.provider(factoryProvider);

    }

    @Override
    public void injectSearch(SearchActivity searchActivity) {
        searchActivity.repository = this.repositoryProvider.get();
        // Both gets are independent cached lookups, so their order here has no effect.
        searchActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public void injectQuranActions(QuranActions quranActions) {
        quranActions.viewModelFactory = this.viewModelFactoryProvider.get();
        quranActions.repository = this.repositoryProvider.get();
    }

    @Override
    public void inject(TranslationBottomSheet bottomSheet) {
        bottomSheet.repository = this.repositoryProvider.get();
        bottomSheet.viewModelFactory = this.viewModelFactoryProvider.get();

    }

    @Override
    public void injectReadQuran(ReadQuranActivity readQuranActivity) {
        readQuranActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public void inject(LocalRepository localRepository) {
        // Calls the static method directly, so each LocalRepository gets its own PreferenceStore
        // rather than one from preferenceStoreProvider.
        localRepository.tinyDB = AppDataProvider.provideAppData(module);
        localRepository.database = AppUtils.provideDatabase(module);
        // Gets the shared DownloadedUriRepository from the wrapped provider.
        localRepository.downloadedUriRepository = this.downloadedUriRepositoryProvider.get();


    }

    @Override
    public void injectLibraryPlayerFragment(LibraryPlayerFragment playerFragment) {
        playerFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        homeFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public void injectRepository(Repository repository) {
        // This is where the shared API client reaches a Repository. RepositoryProvider constructs
        // Repository without setting it.
        repository.quranCloudAPI = this.quranApiProvider.get();
    }

    @Override
    public void inject(DownloadedUriRepository repository) {
        AppDataProvider.provideAppData(module);
        repository.database = AppUtils.provideDatabase(module);

    }

    @Override
    public void inject(BookmarksFragment bookmarksFragment) {
        bookmarksFragment.repository = this.repositoryProvider.get();
        bookmarksFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    @Override
    public void inject(LibraryFragment libraryFragment) {
        libraryFragment.repository = this.repositoryProvider.get();
    }

    @Override
    public void inject(DownloadDialog bottomSheet) {
        bottomSheet.repository = this.repositoryProvider.get();

    }


    @Override
    public void injectDownloadService(DownloadService service) {
        service.repository = this.repositoryProvider.get();
    }


    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        splashActivity.viewModelFactory = this.viewModelFactoryProvider.get();
        splashActivity.repository = this.repositoryProvider.get();

    }
}
