package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.ApiStandInRule
import java.io.File

/**
 * The README's start: runs the app in Robolectric with the API stand-in server on this machine.
 * Launches the launcher activity as the system does, follows the activities it starts to the main
 * screen, prints the texts on screen and saves a PNG of it (target/main-screen.png).
 * Run: mvn test -Dtest=StartApp (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {

    @get:Rule
    val api = ApiStandInRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Replaced by each started intent as the chain of activities is followed.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        do {
            println("start: ${intent.component!!.className}")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next = shadowOf(app).nextStartedActivity
            val deadline = System.currentTimeMillis() + 20_000
            // The wait ends when an activity is started, when the current one finishes, when the
            // main navigation appears, or after 20 s.
            while (next == null && activity.isFinishing.not().and(activity.findViewById<View>(MAIN_NAV) == null)
                && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
            }
            // Only explicit intents are followed. One without a component ends the chain.
            if (next?.component != null) intent = next
        } while (next?.component != null && activity.findViewById<View>(MAIN_NAV) == null)
        // About 400 ms more of idling, so work posted after the main screen appears is drawn.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        printTexts(root)
        activity.findViewById<BottomNavigationView>(MAIN_NAV)?.menu?.let { menu ->
            println("bottom navigation: " + (0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
        }
        // The root's width or height is 0 if it was never laid out, and createBitmap then throws.
        // Real drawing needs the NATIVE graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved: ${png.absolutePath} (${root.width}x${root.height})")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private companion object {
        val MAIN_NAV = com.synevio.holyquran.R.id.bottom_app_nav
    }
}
