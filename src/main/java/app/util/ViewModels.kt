package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** The [owner]'s view model of [modelClass], built by [factory] the first time. */
fun <T : ViewModel> obtainViewModel(
    owner: ViewModelStoreOwner,
    modelClass: Class<T>,
    factory: ViewModelProvider.Factory
): T = ViewModelProvider(owner, factory).get(modelClass)
