package app.reciter.play

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.download.dialogs.BaseFragment
import app.ui.base.AppPreferencesHolder
import com.synevio.holyquran.R
import com.synevio.holyquran.framework.data.repo.Repository
import com.synevio.holyquran.model.Aya
import com.synevio.holyquran.model.Edition
import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Picks a reciter (an audio edition) and a range of ayat in the surah of the aya it was opened for,
 * then plays that range through BottomSheetPlayJob.
 */
class ReciterBottomSheet : BaseFragment(R.layout.dialog_reciter) {

    @Inject
    lateinit var repository: Repository

    lateinit var playbackState: PlaybackState
    lateinit var edition: Edition

    val parentActivity: ReadQuranActivity
        get() = requireActivity() as ReadQuranActivity

    /** True from the player bar: play at once, without downloading first. */
    val playDirectly: Boolean
        get() = requireArguments().getBoolean(PLAY_DIRECTLY)

    private val job = Job()
    /**
     * The Main dispatcher lets the launched blocks update the spinners and button directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        // Injection runs in init, before any lifecycle callback, so repository is set by
        // onViewCreated.
        MushafApplication.appComponent.injectReciterBottomSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet must be made through show, which stores the aya; a null from fromString throws
        // here.
        val aya = Aya.fromString(requireArguments().getString(AYA, ""))!!
        // Without a surah the range can only end at the aya itself, so aya 5 offers 1..5.
        val ayaCount = aya.surah?.numberOfAyahs ?: aya.numberInSurah
        // The initial range runs from the aya to the surah's last aya; for example, aya 3 of a
        // 7-aya surah gives 3..7.
        playbackState = PlaybackState(aya, aya.numberInSurah, ayaCount)

        val reciterSpinner = view.findViewById<Spinner>(R.id.reciter_spinner)
        val fromSpinner = view.findViewById<Spinner>(R.id.aya_from_spinner)
        val toSpinner = view.findViewById<Spinner>(R.id.aya_to_spinner)
        val playButton = view.findViewById<Button>(R.id.play_recitation)
        val numbers = (1..ayaCount).toList()
        fromSpinner.adapter = spinnerAdapter(numbers)
        toSpinner.adapter = spinnerAdapter(numbers)
        // Spinner positions start at 0 and aya numbers at 1, hence the -1 here and the +1 when
        // reading them back.
        fromSpinner.setSelection(playbackState.rangeStart - 1)
        toSpinner.setSelection(playbackState.rangeEnd - 1)
        // The button stays off until the reciters are loaded, so edition is never read before it
        // is set.
        playButton.isEnabled = false

        scope.launch {
            // The list stored at start-up is used; it is fetched from the API only when empty.
            val reciters = withContext(Dispatchers.IO) {
                repository.getAvailableReciters(false).ifEmpty { repository.getAvailableReciters(true) }
            }
            reciterSpinner.adapter = spinnerAdapter(reciters.map { it.name })
            // With an empty list the button stays disabled, so the click below never indexes an
            // empty list.
            playButton.isEnabled = reciters.isNotEmpty()
            playButton.setOnClickListener {
                edition = reciters[reciterSpinner.selectedItemPosition]
                // A range given backwards is played forwards.
                val from = fromSpinner.selectedItemPosition + 1
                val to = toSpinner.selectedItemPosition + 1
                playbackState.rangeStart = minOf(from, to)
                playbackState.rangeEnd = maxOf(from, to)
                // Disabling the button blocks a second start while the play job runs.
                playButton.isEnabled = false
                scope.launch { BottomSheetPlayJob(this@ReciterBottomSheet).run() }
            }
        }
    }

    private fun <T> spinnerAdapter(items: List<T>) =
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    /** Remembers the aya for the player bar's reciter button, then closes the sheet. */
    fun onPlayStarted() {
        AppPreferencesHolder.appPreferences.putString(
            "Last-played-aya", Json.encodeToString(Aya.serializer(), playbackState.aya))
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job also cancels the loading and play jobs launched in this sheet's
        // scope.
        job.cancel()
    }

    /** The aya the sheet is for and the range picked, as numbers in its surah. */
    class PlaybackState(val aya: Aya, var rangeStart: Int, var rangeEnd: Int) {
        /**
         * ayaFrom and ayaTo are read-only views of the range fields and change with them.
         */
        val ayaFrom: Int
            get() = rangeStart
        val ayaTo: Int
            get() = rangeEnd
    }

    companion object {
        private const val AYA = "aya"
        private const val PLAY_DIRECTLY = "play-directly"

        /** Shows the sheet for [aya]; with no aya (nothing played yet) there is no range to offer. */
        fun show(fragmentManager: FragmentManager, aya: Aya?, playDirectly: Boolean) {
            if (aya == null) return
            ReciterBottomSheet().apply {
                arguments = bundleOf(
                    AYA to Json.encodeToString(Aya.serializer(), aya),
                    PLAY_DIRECTLY to playDirectly)
            }.show(fragmentManager, null)
        }
    }
}
