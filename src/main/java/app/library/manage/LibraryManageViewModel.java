package app.library.manage;

import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.model.DownloadingState;
import com.synevio.holyquran.model.Edition;

import app.util.AppUtils;
import g.q.d0;
import g.q.u;

import java.util.List;

import l.a.e2.m_2;
import l.a.t;

/**
 * [ViewModel] for Library and all it's UI related data
 *
 * @param[repository] is the [Repository] for fetching all the repository related data.
 */
public final class LibraryManageViewModel extends d0 {

    /**
     * Repository the view model reads library data from; it must not be null.
     */
    public final Repository repository;

    public final t viewModelJob = AppUtils.createJob(null, 1);
    // Scope on the main dispatcher, cancelled together with viewModelJob
    public final l.a.d0 viewModelScope = AppUtils.createScope(m_2.c.plus(viewModelJob));
    /**
     * Editions paired with their downloading state; it is left unset here and must be assigned
     * before anything observes it.
     */
    public u<List<k.f_2<Edition, DownloadingState>>> editions;

    public LibraryManageViewModel(final Repository repository) {
        super();
        k.r.c.j_2.e(repository, "repository");
        this.repository = repository;
    }

    @Override
    public void b() {
        // Cancelling the job stops every coroutine still running in viewModelScope when the view
        // model is cleared.
        AppUtils.cancelJob(this.viewModelJob, null, 1, null);
    }
}
