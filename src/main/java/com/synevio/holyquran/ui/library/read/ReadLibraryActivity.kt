package com.synevio.holyquran.ui.library.read

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PopupFactory
import app.library.read.AyaSectionInit
import app.library.read.ChooseSurahLoader
import app.library.read.FastScrollClickListener
import app.library.read.MainQuranLoader
import app.library.read.ReadTranslationAdapter
import app.library.read.SurahSelectListener
import app.library.read.TranslationQuranLoader
import app.data.AyahTranslation
import app.prefs.LanguageSettings
import app.ui.base.AppPreferencesHolder
import app.ui.base.BaseActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads one surah of a downloaded translation or tafsir (extra "Reading-Edition-Name"), opened at
 * the surah and the scroll position saved for that edition; a drawer lists the surahs and a button
 * jumps to an aya.
 */
class ReadLibraryActivity : BaseActivity() {
    lateinit var repository: Repository

    /** Identifier of the edition being read. */
    lateinit var translationEdition: String

    /** Suffix of the "Last-Scroll-Position" key: the edition identifier. */
    @JvmField
    var scrollKeySuffix: String = ""

    /** Row to show once the surah is loaded. */
    @JvmField
    var scrollPosition: Int = 0

    /** The ayat of the surah on screen, in order. */
    @JvmField
    var ayahs: List<AyahTranslation> = emptyList()

    /** The aya menu of the surah on screen, built on first use. */
    @JvmField
    var fastScrollMenu: MaterialPopupMenu? = null

    /**
     * Cancelled in onDestroy; this stops the surah loads and any adapter work launched on
     * activityScope.
     */
    private val job = Job()

    @JvmField
    val activityScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MushafApplication.appComponent.injectReadLibrary(this)
        setContentView(R.layout.activity_read_library)

        // The extra is required, and the `!!` throws if the activity is started without it.
        translationEdition = intent.getStringExtra("Reading-Edition-Name")!!
        scrollKeySuffix = translationEdition
        // The key is per edition, e.g. "Last-Scroll-Position" followed by the edition identifier;
        // 0 (the top) when nothing is saved.
        scrollPosition = preferences.getInt("Last-Scroll-Position$scrollKeySuffix", 0)

        findViewById<TextView>(R.id.surah_title).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START)
        }
        val fastScrollButton = findViewById<ImageButton>(R.id.fast_scroll_button)
        fastScrollButton.setOnClickListener(FastScrollClickListener(this, fastScrollButton))

        // Both launches run on the main thread; the surah list and the first surah load
        // independently of each other.
        activityScope.launch {
            ChooseSurahLoader(this@ReadLibraryActivity, SurahSelectListener(this@ReadLibraryActivity))
        }
        activityScope.launch {
            // Surah 1 is opened when no surah is saved for this edition.
            refreshReadingAdapter(preferences.getInt("Last-Page-Viewed$translationEdition", 1))
            // Must run after the load, because it reads the first aya of ayahs and scrolls within
            // the new adapter.
            onSurahChosen()
        }
    }

    /**
     * Loads surah [surahNumber] of the edition with the Quran text of each aya and shows it.
     */
    suspend fun refreshReadingAdapter(surahNumber: Int) {
        val data = withContext(Dispatchers.IO) { TranslationQuranLoader(this@ReadLibraryActivity, surahNumber) }
        // The two loads run one after the other; the merge below needs both lists.
        val list = withContext(Dispatchers.IO) { MainQuranLoader(this@ReadLibraryActivity, surahNumber) }
        // the Quran text of each aya is the text of the aya in the Uthmani edition
        ayahs = data.mapIndexed { index, ayah ->
            if (index < list.size) ayah.copy(quranicText = list[index].translationText) else ayah
        }
        findViewById<RecyclerView>(R.id.recycler_read_library).adapter =
            ReadTranslationAdapter(ayahs, repository, activityScope)
    }

    /** Shows the new surah: its name, the saved row, and a fresh aya menu on next use. */
    fun onSurahChosen() {
        // The old menu lists the previous surah's ayat; it is rebuilt on next use.
        fastScrollMenu = null
        ayahs.firstOrNull()?.surah?.let {
            findViewById<TextView>(R.id.surah_title).text =
                if (LanguageSettings.language == 1) it.englishName else it.name
        }
        (findViewById<RecyclerView>(R.id.recycler_read_library).layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(scrollPosition, 0)
    }

    fun createFastScrollMenu() {
        fastScrollMenu = PopupFactory.create {
            // The dark menu style follows the app's theme preference, which defaults to false
            // (light).
            if (AppPreferencesHolder.appPreferences.getBoolean("app-theme-key", false)) {
                style = R.style.Widget_MPM_Menu_Dark_DarkBackground
            }
            @Suppress("UNCHECKED_CAST")
            section(AyaSectionInit(this@ReadLibraryActivity) as MaterialPopupMenuBuilder.SectionHolder.() -> Unit)
        }
    }

    fun showFastScrollMenu(button: ImageButton) {
        fastScrollMenu?.show(this, button)
    }

    override fun onPause() {
        super.onPause()
        val layoutManager = findViewById<RecyclerView>(R.id.recycler_read_library).layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when no row is shown; the previously saved
        // position is then kept.
        if (position >= 0) {
            scrollPosition = position
            preferences.putInt("Last-Scroll-Position$scrollKeySuffix", position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    companion object {
        /** [refreshReadingAdapter] in the static form the compiled continuation calls. */
        @JvmStatic
        suspend fun refreshReadingAdapter(activity: ReadLibraryActivity, surahNumber: Int) =
            activity.refreshReadingAdapter(surahNumber)
    }
}
