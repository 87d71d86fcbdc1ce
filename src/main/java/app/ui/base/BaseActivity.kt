/*
 * Base activity through which each screen's locale, theme and system-bar state pass. The language
 * is applied at two points during startup. First, attachBaseContext wraps the context before
 * anything loads. Then applyOverrideConfiguration rewrites the configuration from the stored
 * language entry. onCreate picks the light or dark theme and, when the constructor asks, hides the
 * bars, both before super.onCreate. Immersive state changes go through updateImmersive, which
 * records them in isImmersiveEnabled.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.text.getSavedLanguage
import app.text.setLanguage
import app.prefs.AppPreferences
import com.synevio.holyquran.R
import java.util.Locale

/**
 * immersiveOnCreate is read once, in onCreate. The secondary constructor yields false whenever bit
 * 1 of defaults is set, because the infix and binds tighter than ==.
 */
abstract class BaseActivity(val immersiveOnCreate: Boolean = false) : AppCompatActivity() {
    // For Java subclasses: bit 1 of defaults keeps immersiveOnCreate at its default.
    constructor(immersiveOnCreate: Boolean, defaults: Int) : this(immersiveOnCreate && defaults and 1 == 0)

    var onResultCallback: (() -> Unit)? = null
    @JvmField
    val preferences = AppPreferences()
    /**
     * Changed only by updateImmersive. Calling setImmersiveMode directly, as onCreate does, leaves
     * it false.
     */
    var isImmersiveEnabled = false

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)

        // Apply the custom language to the base configuration.
        overrideConfiguration?.apply {
            // Reads a separate preferences file named language. When no entry exists, it falls
            // back to the language of Locale.getDefault(), which after an earlier call is the
            // locale set below.
            val currentLanguage: String = AppPreferences().apply {
                sharedPreferencesFileName = "language"
            }.getString(
                "app-language-key",
                Locale.getDefault().language
            ) // Get language from SharedPreferences
            val locale = Locale(currentLanguage)
            // Changes the default for the whole process, so locale-dependent formatting elsewhere
            // also follows the chosen language.
            Locale.setDefault(locale)
            setLocale(locale)
            // Derives left-to-right or right-to-left from the locale, so an ar locale mirrors
            // layouts.
            setLayoutDirection(locale)
        }
    }

    // Wrap the base context with the saved language.
    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so resources resolved there, such as the theme, already use the
        // saved language.
        super.attachBaseContext(
            setLanguage(
                newBase, getSavedLanguage()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the window and views are built with the chosen theme.
        // A missing app-theme-key gives the light AppTheme.
        setTheme(if (appPreferences.getBoolean("app-theme-key", false)) R.style.AppTheme_Dark else R.style.AppTheme)
        if (immersiveOnCreate) {
            setImmersiveMode()
        }
        super.onCreate(savedInstanceState)
    }

    fun setImmersiveMode() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                // Keep the app content behind the bars even if user swipes to show them.
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockOrientationToRotation() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val configuration = resources.configuration
        val rotation = windowManager.defaultDisplay.rotation

        val orientation = configuration.orientation
        // True when the device's natural orientation is landscape: it reports landscape at 0 or
        // 180 degrees, or portrait at 90 or 270. For example, such a device at ROTATION_0 is
        // locked to LANDSCAPE, while a phone turned to ROTATION_90 falls to the else branch and is
        // also locked to LANDSCAPE.
        if ((orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                    || orientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270))
        ) {
            when (rotation) {
                Surface.ROTATION_0 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                Surface.ROTATION_90 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                Surface.ROTATION_180 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                Surface.ROTATION_270 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                else -> {}
            }
        } else {
            when (rotation) {
                Surface.ROTATION_0 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                Surface.ROTATION_90 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                Surface.ROTATION_180 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                Surface.ROTATION_270 -> requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                else -> {}
            }
        }
    }

    fun clearImmersiveMode() {
        @Suppress("DEPRECATION")
        val updatedVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = updatedVisibility
    }

    fun updateImmersive(isImmersive: Boolean) {
        isImmersiveEnabled = isImmersive
        if (isImmersiveEnabled) {
            setImmersiveMode()
        } else {
            clearImmersiveMode()
        }
    }

    // The dialogs' names for isImmersiveEnabled and updateImmersive.
    val immersiveMode get() = isImmersiveEnabled

    fun applyImmersiveMode(isImmersive: Boolean) = updateImmersive(isImmersive)
}

/** The process-wide preferences (AppPreferencesHolder), set when the application starts. */
val appPreferences: AppPreferences get() = AppPreferencesHolder.appPreferences
