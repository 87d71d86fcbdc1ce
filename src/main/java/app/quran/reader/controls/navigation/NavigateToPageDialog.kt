/*
 * Builds an alert dialog around an inflated page-number field. Its button parses the typed text
 * and, when the text is not an integer in 1..604, puts an error on the field; otherwise it hands
 * the page to PageJumpClickListener and dismisses the dialog.
 */
package app.quran.reader.controls.navigation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.quran.PageJumpClickListener
import com.synevio.holyquran.R

/**
 * Asks for a page number of the mushaf (1 to 604) and opens the reader at that page.
 */
class NavigateToPageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_navigate_to_page, null)
        val input = view.findViewById<EditText>(R.id.page_number_input)
        view.findViewById<View>(R.id.go_to_page_button).setOnClickListener {
            val page = input.text.toString().toIntOrNull()
            // toIntOrNull gives null for empty, non-numeric or Int-overflowing text, so "", "abc"
            // and "605" all end here with the error and the dialog stays open.
            if (page == null || page !in 1..604) {
                input.error = getString(R.string.page_out_of_range)
            } else {
                PageJumpClickListener(it, page, -1).onClick(it)
                dismiss()
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.go_to_page)
            .setView(view)
            .create()
    }
}
