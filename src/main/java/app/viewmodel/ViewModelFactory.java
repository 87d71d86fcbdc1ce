/*
 * Creates the app's view models for a ViewModelProvider and hands each the shared Repository;
 * TranslationViewModel also gets the PreferenceStore. The class checks run in a fixed order and
 * the first match wins. A class that matches no check makes create throw IllegalArgumentException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.preferences.PreferenceStore;
import app.library.manage.LibraryManageViewModel;
import app.quran.QuranViewModel;
import app.quran.translation.menu.TranslationViewModel;
import app.search.SearchViewModel;

import com.synevio.holyquran.framework.data.repo.Repository;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public Repository repository;
    public PreferenceStore tinyDb;

    public ViewModelFactory(Repository repository, PreferenceStore tinyDB) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.repository = repository;
        this.tinyDb = tinyDB;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        ViewModel viewModel;
        // isAssignableFrom is true when the requested class is QuranViewModel or one of its
        // supertypes, so a request for ViewModel itself gets a QuranViewModel.
        if (modelClass.isAssignableFrom(QuranViewModel.class)) {
            viewModel = new QuranViewModel(repository);
        } else if (modelClass.isAssignableFrom(LibraryManageViewModel.class)) {
            viewModel = new LibraryManageViewModel(repository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            viewModel = new SearchViewModel(repository);
        } else if (modelClass.isAssignableFrom(TranslationViewModel.class)) {
            viewModel = new TranslationViewModel(repository, tinyDb);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // The cast is unchecked. It holds because each branch builds an instance of a class the
        // requested type is assignable from.
        return (T) viewModel;
    }
}
