/*
 * Holds the chosen font size resource id as LiveData; it starts with no value until one is set.
 */
package app.ui.settings.fontsize;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TextSizeViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedTextSize = new MutableLiveData<>();
}
