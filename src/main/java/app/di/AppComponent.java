/*
 * Declares one entry point per class that needs dependencies: each method takes an object that
 * already exists, such as an activity, fragment, bottom sheet, service or repository, and fills
 * its fields. The overloaded inject methods are chosen by the argument's type. Nothing is built by
 * the target itself, so a target must be passed here before it reads any injected field.
 */
package app.di;

import app.data.local.LocalRepository;
import app.data.local.DownloadedUriRepository;
import app.download.dialogs.DownloadDialog;
import app.library.LibraryFragment;
import app.library.player.LibraryPlayerFragment;
import app.quran.HomeFragment;
import app.quran.read.page.actions.QuranActions;
import app.quran.translation.menu.TranslationBottomSheet;
import app.reciter.play.ReciterBottomSheet;
import app.ui.bookmarks.BookmarksFragment;

import com.synevio.holyquran.framework.DownloadService;
import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.ui.SplashActivity;
import com.synevio.holyquran.ui.audioPlayer.MediaDownloadService;
import com.synevio.holyquran.ui.library.manage.ManageLibraryActivity;
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;
import com.synevio.holyquran.ui.search.SearchActivity;

public interface AppComponent {


    void injectReadQuran(ReadQuranActivity activity);

    void injectReciterBottomSheet(ReciterBottomSheet reciterBottomSheet);

    void injectReadLibrary(ReadLibraryActivity activity);

    void injectSplashActivity(SplashActivity splashActivity);

    void inject(LibraryFragment libraryFragment);

    void injectHomeFragment(HomeFragment homeFragment);

    /**
     * A Repository is itself a target, so its API client is set only when this method is called on
     * it.
     */
    void injectRepository(Repository repository);

    void injectSearch(SearchActivity searchActivity);

    void inject(DownloadDialog bottomSheet);

    void injectQuranActions(QuranActions quranActions);

    void injectDownloadService(DownloadService service);

    void inject(LocalRepository localRepository);

    void inject(DownloadedUriRepository repository);

    void injectManageLibrary(ManageLibraryActivity activity);

    void inject(TranslationBottomSheet bottomSheet);

    void inject(BookmarksFragment bookmarksFragment);

    void injectLibraryPlayerFragment(LibraryPlayerFragment playerFragment);

    void injectMediaDownloadService(MediaDownloadService service);
}
