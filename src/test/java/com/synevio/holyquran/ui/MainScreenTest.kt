/*
 * Starts the app the way the launcher does and checks the main screen. The tests cover its default
 * Home tab and tab switching, the dialogs after a refused notification permission, and how the
 * banner, interstitial and app-open ads end when their loads fail. launch() runs SplashActivity
 * from the launch intent, waits for the intent it starts, and builds MainActivity from that
 * intent, so every test begins from the state the splash leaves. Dialogs, started intents and logs
 * are read through Robolectric shadows after the main looper is idled.
 */
package com.synevio.holyquran.ui

import android.Manifest
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.quran.HomeFragment
import app.ui.bookmarks.BookmarksFragment
import app.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synevio.holyquran.R
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import standin.ApiStandInRule
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val api = ApiStandInRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the launcher activity as the system does and follows it to the screen it opens. */
    private fun launch(): ActivityController<MainActivity> {
        // The package manager's launch intent is handed to the splash as its starting intent, as
        // the system would deliver it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        var next: Intent? = null
        // The splash hands off asynchronously. The loop polls every 20 ms, idling the main looper
        // each round, and gives up after 20 seconds, at which point next!! below fails the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The splash finishes itself after starting the main screen. Its controller is then driven
        // through destroy so it does not linger beside MainActivity.
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        // The main screen is built from the exact intent the splash started, so any extras set on
        // it arrive.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { idle() }
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_nav_host)

    @Test
    fun launcherOpensMainScreenWithHomeAndTabsSwitch() {
        val activity = launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_app_nav)!!
        // Home is the tab selected at start, and the toolbar title follows the selected tab, as
        // the bookmarks switch below confirms.
        assertEquals(R.id.nav_home, nav.selectedItemId)
        assertTrue(activity.screen() is HomeFragment)
        assertEquals(activity.getString(R.string.quran), activity.findViewById<TextView>(R.id.toolbarTitle)!!.text)

        nav.selectedItemId = R.id.nav_bookmarks
        idle()
        assertTrue(activity.screen() is BookmarksFragment)
        assertEquals(activity.getString(R.string.bookmarks), activity.findViewById<TextView>(R.id.toolbarTitle)!!.text)
    }

    @Test
    fun refusedNotificationPermissionShowsItsDialog() {
        val activity = launch().get()
        val shadow = shadowOf(activity)
        val permission = Manifest.permission.POST_NOTIFICATIONS

        // without a rationale due: the dialog leads to the app's notification settings
        val request = shadow.lastRequestedPermission
        // The activity requested POST_NOTIFICATIONS on start. That request's code is replayed
        // below with a denial.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // The denial is delivered by calling the result callback directly with the recorded
        // request code.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.enable_notifications_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button started the system notification settings screen for this package.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // with a rationale due: the dialog asks again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // A different request object proves that a second permission request was made.
        assertNotSame(request, shadow.lastRequestedPermission)
        assertEquals(listOf(permission), shadow.lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun adsStandInEndsEveryLoadInItsFailurePath() {
        // Robolectric does not create the manifest's providers: create the one that starts
        // ProcessLifecycleOwner (which the application observes) as the system would
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.lifecycle-process", 0)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        val controller = launch()
        val activity = controller.get()
        // banner: set up once on the first layout and loaded into its container
        assertTrue(activity.initialLayoutComplete)
        // The banner AdView is the first child of its container once the first layout has run.
        assertEquals(activity.adView, activity.findViewById<android.view.ViewGroup>(R.id.ad_view_container)!!.getChildAt(0))
        // interstitial: the load failed, so a tab switch goes on without one
        assertTrue(ShadowLog.getLogsForTag(activity.logTag).any { it.msg == "Ad Error" })
        assertNull(activity.interstitialAd)
        activity.findViewById<BottomNavigationView>(R.id.bottom_app_nav)!!.selectedItemId = R.id.nav_more
        idle()
        // The tab switch that would show an interstitial logs that none was ready, yet still opens
        // the settings.
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg == "The interstitial ad wasn't ready yet." })
        assertTrue(activity.screen() is SettingsFragment)

        // app-open: the first start asked for an ad and the load failed; so does a return to the foreground
        val manager = (app as MushafApplication).appOpenAdManager
        // The first start's app-open load ended with this log and cleared isLoading.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").any { it.msg == "No ad config." })
        assertFalse(manager.isLoading)
        controller.pause().stop()
        // The activity is stopped, and one second of main-looper time passes before it returns to
        // the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        controller.start()
        // start() alone begins a new app-open load. The load stays in progress until resume and
        // idle let it fail, and no ad is kept afterwards.
        assertTrue(manager.isLoading)
        controller.resume()
        idle()
        assertFalse(manager.isLoading)
        assertNull(manager.appOpenAd)
    }
}
