/*
 * Shows bookmarked ayat grouped by edition type, with a header row on the first item of each run
 * of equal types. The view type is itself a layout resource id, which onCreateViewHolder inflates
 * and each holder keeps to decide whether to fill the header. Tapping a card opens the Quran
 * reader or the library reader. The remove button only stages the removal in the fragment's
 * pendingBookmarks and offers an undo snackbar; deleteBookmarksPermanently later applies whatever
 * is still staged. Remove and undo share the fragment's bookmarks, selectedAya and selectedIndex.
 */
package app.ui.bookmarks

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.ArabicNumerals
import app.ui.base.BaseActivity
import app.ui.base.snackbar
import app.common.gone
import app.common.inflate
import app.common.show
import app.prefs.AppPreferences
import app.prefs.LanguageSettings
import app.ui.ResourceUtils
import com.google.android.material.card.MaterialCardView
import com.synevio.holyquran.R
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.ui.library.read.ReadLibraryActivity
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import kotlinx.serialization.json.Json

/**
 * Counts and positions come from dataList, while remove and undo edit fragment.bookmarks, so the
 * notifications match only when both refer to the same list.
 */
class BookmarksAdapter(val dataList: List<Aya>, val fragment: BookmarksFragment) :
    RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder>() {
    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val aya = dataList[position]
        if (holder.layoutRes == R.layout.item_bookmark_with_header) {
            holder.itemView.apply {
                // Edition type quran or tafsir each gets its own title; any other type is shown as
                // a translation.
                findViewById<TextView>(R.id.type_header).text =
                    if (aya.edition!!.type == "quran") context.getString(R.string.quran) else if (aya.edition!!.type == "tafsir") context.getString(
                        R.string.tafseer
                    ) else context.getString(R.string.translation)
                holder.bindItem(this, aya)
            }
        } else {
            holder.itemView.apply {
                holder.bindItem(this, aya)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        return BookmarkViewHolder(viewType, parent, fragment)
    }

    override fun getItemCount() = dataList.size

    /**
     * Compares each item with the previous item's edition type: types quran, quran, tafsir give
     * header, plain, header. Position 0 always gets a header, and a header appears at every type
     * change, so a list not grouped by type shows repeated headers.
     */
    override fun getItemViewType(position: Int): Int {
        val aya = dataList[position]
        val previousAya = if (position == 0) dataList[position] else dataList[position - 1]
        val type = previousAya.edition!!.type
        return if (position == 0 || aya.edition!!.type != type)
            R.layout.item_bookmark_with_header
        else
            R.layout.item_bookmark
    }

    class BookmarkViewHolder(itemViewType: Int, parent: ViewGroup, val fragment: BookmarksFragment) :
        RecyclerView.ViewHolder(parent.inflate(itemViewType)) {
        val layoutRes = itemViewType
        var preferences: AppPreferences = AppPreferences()
        @SuppressLint("SetTextI18n")
        fun bindItem(itemView: View, aya: Aya) {
            // An audioLanguage of 1 shows the surah's englishName; any other value shows name.
            itemView.findViewById<TextView>(R.id.surah_name_bookmark).text =
                if (LanguageSettings.audioLanguage == 1) aya.surah!!.englishName else aya.surah!!.name
            val page = "${itemView.context.getString(R.string.page)} ${ArabicNumerals.localize(aya.page.toString())}"
            val juz = "${itemView.context.getString(R.string.juz)} ${ArabicNumerals.localize(aya.juz.toString())}"
            val verse = "${itemView.context.getString(R.string.aya)} ${ArabicNumerals.localize(aya.numberInSurah.toString())}"
            // For non-Quran editions the info line ends with the edition name; for quran it ends
            // in a trailing comma and space.
            val minorInfo = "$page, $juz, $verse, "
            itemView.findViewById<TextView>(R.id.info_bookmark).text = minorInfo +
                    if (aya.edition!!.type != "quran") aya.edition!!.name else ""
            val card = itemView.findViewById<MaterialCardView>(R.id.item_bookmark_root_view)
            card.setOnClickListener {
                val infoBundle = Bundle()
                // Quran bookmarks pass the page and the whole aya as JSON to ReadQuranActivity;
                // other bookmarks go to ReadLibraryActivity by edition identifier.
                if (aya.edition!!.type == "quran") {
                    infoBundle.putInt("start-at-page", aya.page)
                    infoBundle.putString("start-at-aya", Json.encodeToString(Aya.serializer(),
                        aya
                    ))
                    ReadQuranActivity.start(card.context, infoBundle)
                } else {
                    val intent = Intent(card.context, ReadLibraryActivity::class.java)
                    val editionName = aya.edition!!.identifier
                    infoBundle.putString("Reading-Edition-Name", editionName)
                    intent.putExtras(infoBundle)
                    // Stored before the activity starts, under keys suffixed with the edition
                    // identifier. The scroll position is zero-based, so aya 1 is stored as 0, and
                    // the page value is the surah number.
                    preferences.putInt("Last-Scroll-Position$editionName",
                        aya.numberInSurah - 1
                    )
                    preferences.putInt("Last-Page-Viewed$editionName", aya.surah!!.number)
                    card.context.startActivity(intent)
                }
            }
            itemView.findViewById<ImageButton>(R.id.remove_bookmark).setOnClickListener {
                fragment.selectedAya = aya
                fragment.pendingBookmarks += aya
                // The index is taken before removal, since it cannot be found afterwards; indexOf
                // returns the first equal aya. These fields hold only the latest removal, so undo
                // restores whatever they hold when pressed.
                fragment.selectedIndex = fragment.bookmarks.indexOf(aya)
                fragment.bookmarks.remove(aya)
                if (fragment.bookmarks.isEmpty()) {
                    (fragment.view?.findViewById<View>(R.id.empty_data_text))!!.show()
                }
                val index = fragment.selectedIndex
                fragment.bookmarksAdapter.notifyItemRemoved(index)
                // Rebinds from the removed position to the end, because each following item's
                // header choice depends on the item before it.
                fragment.bookmarksAdapter.notifyItemRangeChanged(index,
                    fragment.bookmarks.size
                )
                (fragment.activity as BaseActivity)
                    .snackbar(
                        msg =
                        fragment.getString(R.string.remove_bookmark), textColor = R.color.white
                    )
                    .setAnchorView(R.id.bottom_app_nav)
                    .setActionTextColor(ResourceUtils.getColor(R.color.colorSecondary))
                    .setAction(fragment.getString(R.string.undo)) {
                        // Taking the aya out of pendingBookmarks keeps deleteBookmarksPermanently
                        // from deleting it. The emptiness check runs before re-adding, so the
                        // empty text is hidden only when the list was empty.
                        fragment.pendingBookmarks.remove(fragment.selectedAya)
                        if (fragment.bookmarks.isEmpty()) {
                            (fragment.view?.findViewById<View>(R.id.empty_data_text))!!.gone()
                        }
                        fragment.bookmarks.add(fragment.selectedIndex, fragment.selectedAya!!
                        )
                        fragment.bookmarksAdapter.notifyItemInserted(fragment.selectedIndex)
                        fragment.bookmarksAdapter.notifyItemRangeChanged(fragment.selectedIndex,
                            fragment.bookmarks.size
                        )
                    }
            }
        }
    }

    companion object
}
