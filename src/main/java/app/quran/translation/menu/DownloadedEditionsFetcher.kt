/*
 * Fetches the downloaded "text" editions through the view model's repository.
 */
package app.quran.translation.menu

class DownloadedEditionsFetcher(private val viewModel: TranslationViewModel) {
        suspend operator fun invoke() = viewModel.repository.getDownloadedTafseer("text")
}
