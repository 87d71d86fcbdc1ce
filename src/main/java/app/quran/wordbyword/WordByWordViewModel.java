/*
 * Holds the word pairs for the word-by-word screen in a LiveData that has no value until a list is
 * set on it.
 */
package app.quran.wordbyword;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class WordByWordViewModel extends ViewModel {
   @NotNull
   public MutableLiveData<List<Pair<String, String>>> wordsLiveData;

   public WordByWordViewModel() {
      this.wordsLiveData = new MutableLiveData<>();
   }
}
