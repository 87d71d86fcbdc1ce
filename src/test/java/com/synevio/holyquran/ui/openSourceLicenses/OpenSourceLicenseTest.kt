package com.synevio.holyquran.ui.openSourceLicenses

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevio.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenSourceLicenseTest {

    @Test
    fun licenceListOpensALicence() {
        val activity = Robolectric.buildActivity(OpenSourceLicenseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.licensesRecycler)!!
        val titles = activity.resources.getStringArray(R.array.license_titles)
        // One row per entry of license_titles.
        assertEquals(titles.size, list.adapter!!.itemCount)

        // Row 2 must already be laid out, or the !! fails. Titles and links are matched by index.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(titles[2], row.findViewById<TextView>(R.id.open_source_title)!!.text)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("Open-Source-Details-Fragment")!!.requireView()
        assertEquals(activity.resources.getStringArray(R.array.license_links)[2], details.findViewById<TextView>(R.id.libraryLink)!!.text.toString())
        // The licence at index 2 is expected to carry the Apache 2.0 text.
        assertTrue(details.findViewById<TextView>(R.id.libraryDetails)!!.text.contains("Apache License, Version 2.0"))

        // Back pops the details fragment by its tag, leaving the list.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("Open-Source-Details-Fragment"))
    }
}
