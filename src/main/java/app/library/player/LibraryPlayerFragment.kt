package app.library.player

import androidx.fragment.app.Fragment
import app.viewmodel.ViewModelFactory

/**
 * Player page of the library; the app component gives it its [viewModelFactory].
 */
class LibraryPlayerFragment : Fragment() {

    /**
     * Set by the app component. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
}
