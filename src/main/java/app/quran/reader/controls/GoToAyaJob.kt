/*
 * Moves the reading screen to a given aya. It switches the pager to the aya's page and searches
 * that page's list items for a text view containing the aya's formatted text, retrying every 150
 * ms. Once found, it clicks the first clickable span at the aya's start, scrolls the nearest
 * enclosing RecyclerView to that line, and schedules a highlight. Every view access is wrapped in
 * the main dispatcher.
 */
package app.quran.reader.controls

import android.view.View
import androidx.core.text.toSpannable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.display.Dimens
import app.quran.read.aya.popup.AyaHighlightRunnable
import app.text.LinkClickSpan
import app.ui.base.ToastUtils
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import com.synevio.holyquran.ui.quran.read.helpers.QuranTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GoToAyaJob(private val aya: Aya, private val activity: ReadQuranActivity) {

    suspend fun goToAya() {
        var textViewHolder: QuranTextView? = null

        if (textViewHolder == null) {
            delay(150)

            // retry every 150ms, for at most 3 seconds, until a page item showing the aya has been
            // found
            for (attempt in 1..20) {
                withContext(Dispatchers.Main) {
                    // Aya pages are 1-based and pager items 0-based, so page 5 selects item 4.
                    val page = aya.page-1
                    activity.findViewById<ViewPager2>(R.id.quranViewpager).setCurrentItem(page, false)

                    var pageTextQuran: QuranTextView? = null

                    val formattedAya = aya.formattedAya

                    // The search runs later on the main thread, so the check below may run before
                    // it has. The delay lets it run, and the next pass sees its result.
                    activity.findViewById<ViewPager2>(R.id.quranViewpager).post {
                        activity.getPageRecyclerView(page)?.also {
                            for (i in 0 until it.adapter!!.itemCount) {
                                // Positions that are not laid out return null and are skipped.
                                val viewHolder = it.findViewHolderForAdapterPosition(i)

                                pageTextQuran = viewHolder?.itemView?.findViewById(R.id.pageTextQuran)
                                if (pageTextQuran != null) {
                                    if (pageTextQuran!!.text.indexOf(formattedAya) != -1) {
                                        textViewHolder = pageTextQuran!!
                                        return@post
                                    }
                                }
                            }
                        }
                    }
                }

                if (textViewHolder != null) {
                    break
                }

                delay(150)
            }
        }

        withContext(Dispatchers.Main) {
            val textView = textViewHolder

            // If no text view was found after all attempts, nothing happens and no message is
            // shown.
            if (textView != null) {
                val text = textView.text
                val start = text.indexOf(aya.formattedAya)

                if (start != -1) {
                    // Only spans that overlap the aya's first character are taken; none throws
                    // IllegalArgumentException.
                    val clickSpans = (text.toSpannable()).getSpans(
                        start, start + 1, LinkClickSpan::class.java
                    )
                    require(clickSpans.isNotEmpty()) { "the given range(start..end) doesn't contain any clickable span" }

                    val clickSpan = clickSpans.first()

                    clickSpan.onClick(textView)

                    // scroll the enclosing RecyclerView towards the clicked aya's line
                    var parent = textView.parent.parent

                    while (parent is View) {
                        parent = parent.parent
                        if (parent is RecyclerView) {
                            val topOffset = Dimens.dpToPx(200)
                            val lineBottom = clickSpan.lineBottom

                            parent.smoothScrollBy(0, if (lineBottom > topOffset) lineBottom - topOffset else lineBottom)

                            // The highlight starts 200 ms later, after the smooth scroll has
                            // begun.
                            textView.handler.postDelayed(
                                AyaHighlightRunnable(clickSpan, textView), 200
                            )

                            break
                        }
                    }

                } else {
                    ToastUtils.showShortToast(textView.context, R.string.aya_not_found)
                }
            }
        }
    }
}
