package app.library.manage;

import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * [ViewModel] for Library and all it's UI related data
 *
 * @param[repository] is the [Repository] for fetching all the repository related data.
 */
public final class LibraryManageViewModel extends ViewModel {

    /**
     * Repository the view model reads library data from; it must not be null.
     */
    public final Repository repository;

    public final CompletableJob viewModelJob = AppUtils.createJob(null, 1);
    // Scope on the main dispatcher, cancelled together with viewModelJob
    public final CoroutineScope viewModelScope = AppUtils.createScope(Dispatchers.getMain().plus(viewModelJob));
    /**
     * Editions paired with their downloading state, filled by GetEditionsCoroutine and
     * UpdateDownloadStateCoroutine.
     */
    public MutableLiveData<List<Pair<Edition, DownloadingState>>> allAvailableEditions = new MutableLiveData<>();

    public LibraryManageViewModel(final Repository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    @Override
    public void onCleared() {
        // Cancelling the job stops every coroutine still running in viewModelScope when the view
        // model is cleared.
        AppUtils.cancelJob(this.viewModelJob, null, 1, null);
    }
}
