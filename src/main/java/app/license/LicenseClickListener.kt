/*
 * Opens a license's details when its row is tapped. The listener builds a details fragment for the
 * given license and adds it over the hosting license activity's container with fade animations,
 * putting it on the back stack.
 */
package app.license

import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.common.PopupFactory
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.openSourceLicenses.Models.License
import com.synevio.holyquran.ui.openSourceLicenses.OpenSourceLicenseActivity

class LicenseClickListener(val view: View, val license: License) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Uses the view passed at construction, not the onClick argument. Its context must be an
        // OpenSourceLicenseActivity, or the cast throws.
        val openSourceLicenseActivity = this.view.context as OpenSourceLicenseActivity
        val openSourceDetailsFragment = OpenSourceDetailsFragment()
        openSourceDetailsFragment.license = license
        val transaction = openSourceLicenseActivity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        // shared transaction setup, called with its default arguments
        transaction.applyDefaultOptions()
        // add keeps the list underneath instead of replacing it, and addToBackStack lets Back
        // remove the details again.
        transaction.add(R.id.licenseViewHolder, openSourceDetailsFragment, "Open-Source-Details-Fragment")
            .addToBackStack(null)
            .commit()
    }
}

/** The app's shared fragment-transaction setup with its default arguments. */
private fun FragmentTransaction.applyDefaultOptions() = PopupFactory.applyAnimations(this)
