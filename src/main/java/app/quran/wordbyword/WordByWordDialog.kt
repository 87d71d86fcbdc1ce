/*
 * Shows word-by-word translations in a fragment. It observes the activity's WordByWordViewModel
 * and puts each emitted word list into the recycler. Immersive mode is turned off when the
 * fragment is set up and back on in onDestroy. A close image dismisses the dialog and is shown or
 * hidden as the view slides.
 */
package app.quran.wordbyword

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.download.dialogs.BaseFragment
import com.synevio.holyquran.R
import app.common.PopupFactory

@Suppress("DEPRECATION")
class WordByWordDialog : BaseFragment(R.layout.dialog_word_by_word) {

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        (activity as BaseActivity).updateImmersive(false)
        // Scoping the ViewModel to the activity means this fragment sees the same instance, and
        // the same wordsLiveData, as the code that posts the words.
        ViewModelProvider(activity!!).get(WordByWordViewModel::class.java).run {
            wordsLiveData.observe(viewLifecycleOwner) {
                // Each emission builds a new WordByWordAdapter and replaces the recycler's
                // adapter, instead of updating the existing one.
                view?.findViewById<RecyclerView>(R.id.recycler_wordByWord)!!.adapter =
                    WordByWordAdapter(it)
            }
        }
        val closeImage = view?.findViewById<View>(R.id.close_image)
        closeImage!!.setOnClickListener(CloseClickListener(closeImage, this))
    }

    class CloseClickListener(
        private val closeImage: View,
        private val dialog: WordByWordDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    override fun onSlide(slideOffset: Float) {
        // A rising offset, such as 0.3 to 0.5, shows the close image. An equal or falling offset
        // hides it.
        if (lastSlideOffset < slideOffset) {
            view?.findViewById<ImageView>(R.id.close_image)?.let {
                PopupFactory.show(it)
            }
        } else {
            view?.findViewById<ImageView>(R.id.close_image)?.let {
                PopupFactory.hide(it)
            }
        }
    }

    // Immersive mode comes back once the dialog is gone, as after the translation sheet.
    override fun onDestroy() {
        super.onDestroy()
        (activity as BaseActivity).updateImmersive(true)
    }

    companion object
}
