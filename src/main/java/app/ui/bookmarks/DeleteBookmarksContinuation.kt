package app.ui.bookmarks

suspend fun BookmarksFragment.deleteBookmarksPermanently() {
    // Each staged removal is applied both to the view model and to the stored bookmark flag for
    // that aya number and edition.
    pendingBookmarks.forEach { aya ->
        // The view model caches only the Quran's ayat.
        if (aya.edition!!.type == "quran")
            quranViewModel.toggleBookmark(aya)
        repository.updateBookmarkStatus(aya.number, aya.edition!!.identifier, false)
    }
    // Clearing the list prevents a second call from toggling the same bookmarks again.
    pendingBookmarks.clear()
    job.cancel()
}

// Applies the fragment's staged removals (deleteBookmarksPermanently).
suspend fun DeleteBookmarksContinuation(fragment: BookmarksFragment) = fragment.deleteBookmarksPermanently()
