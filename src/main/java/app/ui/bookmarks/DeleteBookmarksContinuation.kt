package app.ui.bookmarks

suspend fun BookmarksFragment.deleteBookmarksPermanently() {
    // Each staged removal is applied both to the view model and to the stored bookmark flag for
    // that aya number and edition. A copy is gone through, as the list can take new removals
    // meanwhile.
    val removals = pendingBookmarks.toList()
    removals.forEach { aya ->
        // The view model caches only the Quran's ayat.
        if (aya.edition!!.type == "quran")
            quranViewModel.toggleBookmark(aya)
        repository.updateBookmarkStatus(aya.number, aya.edition!!.identifier, false)
    }
    // Taking them off the list prevents a second call from toggling the same bookmarks again.
    // The fragment's job is left running: a recreated screen reuses the fragment and its scope.
    pendingBookmarks.removeAll(removals)
}
