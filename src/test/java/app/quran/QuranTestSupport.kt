package app.quran

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponentImpl
import app.quran.reader.controls.PagesAdapter
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.DownloadService
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.DownloadingState
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import com.synevio.holyquran.ui.quran.read.helpers.QuranTextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test support shared by the tests: the app's own classes, driven as a user drives them. */
object QuranTestSupport {

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * The repository the app's own component provides.
     */
    val repository: Repository
        get() = (MushafApplication.appComponent as AppComponentImpl).repositoryProvider.get()

    /** The English sample translation of the stand-in server. */
    val english = Edition("en.sample", "en", "Sample English", "Sample English translation", "text", "translation")

    /** Runs the main looper (with its delayed tasks) until [done]; the IO work runs meanwhile. */
    fun waitUntil(done: () -> Boolean) {
        // Gives up after 20 seconds; check throws IllegalStateException "timed out".
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // idleFor moves the looper clock 50 ms so delayed tasks run; the sleep gives the IO
            // threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lays the list out on a 1080x1920 screen, so that its rows are bound. */
    fun RecyclerView.laidOut(): RecyclerView = apply {
        // EXACTLY fixes the size, so the rows are measured the same way on every run.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Starts the reader with [extras] and waits until the page it opens at is laid out. */
    fun openReader(extras: Bundle): ReadQuranActivity = openReader(Intent(app, ReadQuranActivity::class.java).putExtras(extras))

    /** Starts the reader with [intent] (as another screen started it) and waits until its page is laid out. */
    fun openReader(intent: Intent): ReadQuranActivity {
        val reader = Robolectric.buildActivity(ReadQuranActivity::class.java, intent).setup().get()
        // The adapter is set only after the mushaf arrives, so this waits for that first.
        waitUntil { reader.findViewById<ViewPager2>(R.id.quranViewpager)!!.adapter != null }
        // currentItem is 0-based, so adding 1 gives the page number pageText expects.
        waitUntil { pageText(reader, reader.findViewById<ViewPager2>(R.id.quranViewpager)!!.currentItem + 1)?.layout != null }
        return reader
    }

    /** The text of the first surah on mushaf page [page], when that page is laid out. */
    fun pageText(reader: ReadQuranActivity, page: Int): QuranTextView? =
        reader.getRecyclerView(page - 1)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.pageTextQuran)

    /** Taps aya [number] of page [page] as a user does: through its clickable span. */
    fun tapAya(reader: ReadQuranActivity, page: Int, number: Int) {
        val text = pageText(reader, page)!!
        (text.text as Spanned).getSpans(0, text.length(), PagesAdapter.AyaClickSpan::class.java)
            .first { it.ayaNumber == number }.onClick(text)
    }

    /** The rows of the popup shown last (the aya actions, the translation choice, the library's menus). */
    fun popupRows(): List<View> {
        // This relies on the popup's first child being the list of its rows.
        val list = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun clickPopupItem(label: Int) {
        // Throws when no row shows that label.
        popupRows().first { (it as? TextView)?.text == app.getString(label) }.performClick()
    }

    /** Downloads [edition] from the stand-in server through DownloadService, as the library does. */
    fun download(edition: Edition) {
        // Starts the download the way the library does; the service itself runs in
        // runStartedDownload.
        DownloadService.startDownload(app, edition, DownloadingState(edition.identifier, false, null))
        runStartedDownload()
    }

    /** Runs the DownloadService the app started (Robolectric starts none by itself) to its end. */
    fun runStartedDownload() {
        // nextStartedService is the intent the app sent; 0 means no flags and 1 is the start id.
        Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // isDownloading turning false marks the end of the download.
        waitUntil { !DownloadService.isDownloading }
    }
}
