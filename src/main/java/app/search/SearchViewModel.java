/*
 * Holds the search results in a LiveData, together with a coroutine scope that runs on the main
 * dispatcher under a job owned by this ViewModel. When the ViewModel is cleared, the job is
 * cancelled, and with it any work launched in the scope.
 */
package app.search;

import com.synevio.holyquran.framework.data.repo.Repository;
import com.synevio.holyquran.model.Aya;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

import java.util.List;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SearchViewModel extends ViewModel {

   public MutableLiveData<List<Aya>> ayaLiveData;

   public final Repository repository;

   public final CompletableJob job;
   public final CoroutineScope scope;

   public SearchViewModel(Repository repository) {

      super();
      this.repository = repository;
      this.ayaLiveData = new MutableLiveData<>();
      this.job = AppUtils.createJob$default(null, 1);
      // Adding the job to the main dispatcher makes it the scope's parent job, so cancelling it
      // cancels the scope's children.
      scope = AppUtils.createScope(Dispatchers.getMain().plus(this.job));
   }

   @Override
   public void onCleared() {
      AppUtils.cancelJob$default(this.job, null, 1, null);
   }
}
