package app.main.listeners;

import androidx.lifecycle.ViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

/**
 * Holds results as pairs of an Integer and a Fragment value.
 */
public final class NavigationViewModel extends ViewModel {

	/**
	 * Null until something assigns it; it is never initialised here.
	 */
	public MutableLiveData<Pair<Integer, Fragment>> currentNavigation;
}
