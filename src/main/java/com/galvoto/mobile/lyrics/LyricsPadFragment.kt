/*
 * Hosts a lyrics editor for one track. It reads a Track or a track id from its arguments, fetches
 * the Track through TrackStore when only the id is given, loads the user's saved lyric through
 * MeStore and shows it in the edit box. Typed text is debounced and sent back through saveLyrics,
 * and the save menu action posts the text as well. It also loads a one-track LyricsQueue into the
 * MusicPlayer and keeps a seek bar and two time labels in step with the player's progress stream.
 * Subscriptions made in onCreate go to onCreateCompositeDisposable, and those tied to the view go
 * to onCreateViewCompositeDisposable.
 */
package com.galvoto.mobile.lyrics

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.MenuProvider
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.defaultTime
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.millisToMinutesLabel
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.R
import com.galvoto.mobile.account.store.MeStore
import com.galvoto.mobile.databinding.FragmentLyricsPadBinding
import com.galvoto.mobile.feed.TrackStore
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.lyrics.dialogs.RhymeSearchDialogFragment
import com.galvoto.mobile.lyrics.holders.RhymeHolder
import com.galvoto.mobile.lyrics.models.Lyric
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.controler.players.MusicPlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as its own listener for button clicks and touches and for the seek bar, and as the menu
 * provider for the save action.
 */
class LyricsPadFragment : SuperFragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener, View.OnTouchListener, MenuProvider {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * Returns false for every item, because the save action is handled by the click listener set
     * on its action view in onCreateMenu.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    companion object {
        private const val TAG = "LYRICS_PAD_FRAG"
        private const val NAME = "LyricsPadScreen"
        private const val KEY_TRACK = "TRACK_KEY"
        private const val KEY_TRACK_ID = "ID_TRACK_KEY"

        fun newInstance(track: Track): LyricsPadFragment =
            LyricsPadFragment().apply { arguments = getExtras(track) }

        fun newInstance(trackId: Int): LyricsPadFragment =
            LyricsPadFragment().apply { arguments = getExtras(trackId) }

        /**
         * The bundle is used as given, so it must carry KEY_TRACK or KEY_TRACK_ID for onCreate to
         * find a track.
         */
        fun newInstance(bundle: Bundle?): LyricsPadFragment =
            LyricsPadFragment().apply { arguments = bundle }

        private fun getExtras(track: Track): Bundle =
            Bundle().apply { putParcelable(KEY_TRACK, track) }

        private fun getExtras(trackId: Int): Bundle =
            Bundle().apply { putInt(KEY_TRACK_ID, trackId) }
    }

    private var binding: FragmentLyricsPadBinding? = null

    private var track: Track? = null
    /**
     * When arguments exist this is set by Bundle.getInt, which returns 0 if the key is missing, so
     * it holds 0 rather than null when only a Track was passed.
     */
    private var trackId: Int? = null
    /**
     * Last lyric returned by the server, set by getLyrics and by saveLyrics; while it is null, the
     * text watcher and canExitFromFragment treat any non-blank text as new.
     */
    private var lyric: Lyric? = null
    /**
     * Set after any successful save, which makes canExitFromFragment skip the warning for edited
     * text.
     */
    private var wasSaved = false

    private var player: BasePlayer? = null

    /**
     * True while the user drags the seek bar, so the progress observer does not move the thumb or
     * labels under the finger.
     */
    private var isSeeking = false

    /**
     * Not set in this class; its value at onDestroy is sent to analytics as the opening time, and
     * it is 0 unless set from outside.
     */
    var openingTime = 0L

    private var saveTextView: TextView? = null

    /**
     * Built in onCreate, which the lifecycle runs before onViewCreated calls getLyrics.
     */
    private lateinit var params: MeRequestsV2.Params

    /* Stores */
    private var meStore: MeStore<Identifiable> = MeStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null if the activity does not implement PlayerCallbacks, and then queue loading,
        // seeking and duration math all fall back to no-ops or 0.
        player = (activity as? PlayerCallbacks)?.player

        arguments?.let {
            track = it.getParcelable(KEY_TRACK)
            trackId = it.getInt(KEY_TRACK_ID)

        }

        params = MeRequestsV2.Params.build {
            // Order of precedence is the track's idV2, then trackId, then -1; for example,
            // arguments holding only KEY_TRACK_ID = 42 give 42. Since getInt always sets trackId
            // when arguments exist, -1 is only reached without arguments.
            trackId = this@LyricsPadFragment.track?.idV2 ?: this@LyricsPadFragment.trackId ?: -1
        }

        // Fetches the track only when none was passed; its success handler calls
        // loadLyricsIfNotLoadedQueue again, because the call below returns early while track is
        // null.
        getData()
        loadLyricsIfNotLoadedQueue()
        // Subscribed at onCreate so it survives view re-creation; while there is no view, binding
        // is null and a picked rhyme changes nothing.
        addOnRhymeObservable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLyricsPadBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginStatus = MainUser.instance.loginStatus
        // A user who is not connected is sent back, but the rest of the setup below still runs.
        if (loginStatus.value != LoginStatus.Connected) {
            mainCallbacks?.popFragmentNoAnimation()
        }
        (mainCallbacks as ActionBarCallbacks?)?.setNavigationTitle(getString(R.string.lb_lyric_pad))
        // Init UI
        binding?.apply {
            currentTimeTextView.text = getString(R.string.lb_init_time)
            durationTimeTextView.text = getString(R.string.lb_init_time)
            // Starts with the track title when a Track was passed; getData and getLyrics may
            // replace this text later.
            lyricsNameTextView.text = this@LyricsPadFragment.track?.details?.title ?: ""
            seekProgress.setOnSeekBarChangeListener(this@LyricsPadFragment)
            rhymeSearchButton.setOnClickListener(this@LyricsPadFragment)
            // The touch listener consumes every event on this button, so rhyme search is opened
            // from onTouch, not onClick.
            rhymeSearchButton.setOnTouchListener(this@LyricsPadFragment)
        }

        // Registers this fragment so onCreateMenu builds the save action.
        addMenuProvider(this)

        addTextWatcherObserver()
        addPlayerProgressObserver()
        // Init data
        getLyrics()
        // Safe to repeat after onCreate, since it returns early once the lyrics queue for this
        // track is already current.
        loadLyricsIfNotLoadedQueue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the save item from being added twice when the menu is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.menu_save, menu)
        val savedMenuItem = menu.findItem(R.id.menu_item_save)
        val savedActionLayout: View? = savedMenuItem?.actionView
        saveTextView = savedActionLayout?.findViewById<TextView>(R.id.saveTextView)?.apply { isEnabled = true }
        saveTextView?.setOnClickListener onClick@ {
            // Does nothing if the view is gone or the track has not been loaded yet.
            val lyrics = binding?.inputEditText?.text?.toString() ?: return@onClick
            val track = track ?: return@onClick
            // Sends the patch request through saveLyrics right away; the post request built below
            // is then sent on its own.
            saveLyrics(lyrics)

            val params =
                MeRequestsV2.Params.build { postLyric(track, lyrics) }

            mainCallbacks?.showLoading()
            meStore.postLyric(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { savedText ->
                        mainCallbacks?.handleLoadingSuccess {}
                        wasSaved = true
                        // Shows the text returned by the server; setting it passes through the
                        // text watcher the same way typing does.
                        binding?.inputEditText?.setText(savedText.text.toSpannableString())
                    },
                    { postLyricException ->
                        mainCallbacks?.handleLoadingError {}
                        ToastMessageManager.instance.showMessage(
                            this@LyricsPadFragment.context,
                            savedActionLayout,
                            ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(postLyricException.getLocalizedMessage(this@LyricsPadFragment.context))
                        )
                    }
                ).also {
                    // Tied to onCreate, so the request keeps running if the view is destroyed
                    // first.
                    onCreateCompositeDisposable?.add(it)
                }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onStop() {
        activity?.hideKeyboard(binding?.inputEditText)
        super.onStop()
    }

    override fun onDestroy() {
        // Logs the session with the current time and openingTime; when track is null the id sent
        // is the string "null".
        AnalyticsManager.logWriteLyrics(
            MainUser.getUserID().toString(),
            System.currentTimeMillis(),
            openingTime,
            track?.id().toString()
        )
        super.onDestroy()
    }

    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean {
        // Two pad fragments count as the same when their ids resolve the same way as in onCreate:
        // idV2 of the Track, otherwise the int id, which is 0 when absent.
        return if (newFragment is LyricsPadFragment) {
            newFragment.arguments?.let { bundle ->
                val track = bundle.getParcelable<Parcelable>(KEY_TRACK) as? Track
                val trackId = bundle.getInt(KEY_TRACK_ID)
                (track?.idV2 ?: trackId) == (this@LyricsPadFragment.track?.idV2 ?: this@LyricsPadFragment.trackId)
            } ?: false
        } else false
    }

    /**
     * Returns true when leaving is allowed; otherwise it shows a confirm dialog whose positive
     * action pops the fragment and returns false.
     */
    fun canExitFromFragment(): Boolean {
        val localLyric = lyric?.text
        val currentLyric = binding?.inputEditText?.text?.toString()
        // Nothing came from the server, but the user has typed non-blank text.
        val hasRemoteData = localLyric == null && !currentLyric.isNullOrBlank()
        // Compares ignoring case and outer spaces, so a saved "Hello " and a typed "hello" count
        // as unchanged and no dialog is shown.
        val hasLocalData = localLyric != null && currentLyric != null
                && localLyric.lowercase().trim() != currentLyric.lowercase().trim() && !wasSaved

        return if (hasLocalData || hasRemoteData) {
            MaterialAlertDialogBuilderHelper.showExitLyricsPadDialog(context) { _, _ ->
                mainCallbacks?.popFragment()
            }
            false
        } else true
    }

    private fun loadLyricsIfNotLoadedQueue() {
        val track = track ?: return
        val musicPlayer = player as? MusicPlayer ?: return
        // If the player's current queue id equals this string for the track, nothing is reloaded.
        if (musicPlayer.currentQueue?.id == "LYRICS_PAD-" + track.playableId) {
            // Queue already loaded
            return
        }
        val newQueue = LyricsQueue(track, listOf(track))
        musicPlayer.apply {
            interruptAD()
            // When this track is already playing, its position is read first and restored after
            // the new queue starts, so playback does not jump to the start.
            if (BasePlayer.isCurrentPlayable(track)) {
                val position = getCurrentPosition()
                play(newQueue)
                seek(position)
            } else
                play(newQueue)
        }
    }

    /* Get current lyrics */
    private fun getLyrics() {
        meStore.getLyric(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { lyric ->
                    this.lyric = lyric
                    // The heading becomes the localized last-update label, " - ", and the
                    // formatted local timestamp.
                    binding?.lyricsNameTextView?.text = String.format(
                        "${R.string.lb_last_update_date.idToString(context)} - %s",
                        lyric.localLastUpdatedTimestamp.defaultTime(),
                        lyric.title
                    )
                    binding?.inputEditText?.setText(lyric.text.toSpannableString())
                },
                {
                    val exception = it.cause
                    // A 404 is not shown. Other GalvoToException codes show a toast. Errors
                    // whose cause is not a GalvoToException are also silent.
                    if (exception is GalvoToException && exception.code != 404)
                        ToastMessageManager.instance.showMessage(
                            this@LyricsPadFragment.context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(it.getLocalizedMessage(this@LyricsPadFragment.context))
                        )
                }
            ).also {
                onCreateViewCompositeDisposable?.add(it)
            }
    }

    private fun addTextWatcherObserver() {
        // Registers a watcher on the edit box that exists at subscribe time and emits the full
        // text on each change.
        Observable.create<String> { emitter ->
            binding?.inputEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    /* unused */
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    emitter.onNext(text.toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                    /* unused */
                }
            })
        }.map { it.toString() }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { newLyric ->
                val hasChanged = lyric?.let { it.text != newLyric }
                    ?: newLyric.isNotBlank()
                // With a loaded lyric, any exact difference counts, including case, unlike
                // canExitFromFragment; without one, only non-blank text counts, so typing "  "
                // saves nothing.
                if (hasChanged)
                    saveLyrics(newLyric)
            }.also {
                onCreateViewCompositeDisposable?.add(it)
            }
    }

    private fun addPlayerProgressObserver() {
        // Sampled at most once per second and handled on the main thread.
        BasePlayer.progressObservable
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                if (!isSeeking) {
                    // Missing keys default to 0; progress is the seek bar value, which the seek
                    // code treats as per-mille of the duration.
                    val progress: Int = data["playerProgress"] ?: 0
                    val playerTimeRemaining: Int = data["playerTimeRemaining"] ?: 0
                    val playerCurrentPosition: Int = data["playerCurrentPosition"] ?: 0

                    binding?.apply {
                        seekProgress.progress = progress
                        // Progress 0 resets both labels to the initial time instead of showing
                        // positions.
                        if (progress > 0) {
                            currentTimeTextView.text = playerCurrentPosition.toLong().millisToMinutesLabel()
                            durationTimeTextView.text = String.format(
                                R.string.lb_minus_x.idToString(context),
                                playerTimeRemaining.toLong().millisToMinutesLabel()
                            )
                        } else {
                            val initTime = R.string.lb_init_time.idToString(context)
                            currentTimeTextView.text = initTime
                            durationTimeTextView.text = initTime
                        }
                    }
                }
            }.also {
                onCreateViewCompositeDisposable?.add(it)
            }
    }

    /**
     * Reached only through a click dispatched without the touch handler, since onTouch consumes
     * touches on this button.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rhymeSearchButton -> {
                mainCallbacks?.showFragment(RhymeSearchDialogFragment.newInstance())
            }
            else -> {
                logW(TAG, "Action not implemented.")
            }
        }
    }

    /**
     * Opens the rhyme search on ACTION_UP. Returning true consumes the event, so the view's own
     * click handling does not open it a second time.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            mainCallbacks?.showFragment(RhymeSearchDialogFragment.newInstance())
        }
        return true
    }

    private fun addOnRhymeObservable() {
        // Selected words are observed on the main thread, where the edit box is changed.
        RhymeHolder.onRhymeSelected
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                val newText = "${binding?.inputEditText?.text} ${model.word}".toSpannableString()
                // The word is appended after a space, and the cursor is moved to the end so typing
                // continues after it.
                binding?.inputEditText?.apply {
                    setText(newText)
                    setSelection(newText.length)
                }
            }.also {
                onCreateCompositeDisposable?.add(it)
            }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress is per-mille of the duration; for a 200000 ms track at progress 250,
            // current is 50000 ms and remaining is 150000 ms. Only user drags update the labels
            // here.
            val currentTime = (player?.getPlayableDuration() ?: 0L) * progress / 1000
            val remainingTime = (player?.getPlayableDuration() ?: 0L) - currentTime
            binding?.apply {
                currentTimeTextView.text = currentTime.millisToMinutesLabel()
                durationTimeTextView.text = String.format(
                    Locale.getDefault(),
                    getString(R.string.lb_minus_x),
                    remainingTime.millisToMinutesLabel()
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Stops the progress observer from overwriting the bar while it is being dragged.
        isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Cleared before the null check so the progress observer resumes even when there is no
        // seek bar.
        isSeeking = false
        if (seekBar == null) return
        val duration = player?.getPlayableDuration() ?: 0L
        // Same per-mille rule as onProgressChanged; progress 500 on a 180000 ms track seeks to
        // 90000 ms.
        val newDuration = duration * seekBar.progress / 1000
        player?.seek(newDuration)
    }

    /**
     * Sends a patch built from the current lyric, which may be null, with the track and text;
     * nothing happens without a track.
     */
    private fun saveLyrics(lyricsText: String) {
        track?.let { track ->
            val params = MeRequestsV2.Params.build { this.patchLyric(lyric, track, lyricsText) }
            meStore.postLyric(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    wasSaved = true
                    // The returned lyric becomes the new baseline, so the debounced watcher
                    // compares later edits against what was saved.
                    this.lyric = it
                }, {
                    ToastMessageManager.instance.showMessage(
                        this.context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(this@LyricsPadFragment.context))
                    )
                }).also {
                    onCreateViewCompositeDisposable?.add(it)
                }
        }
    }

    private fun getData() {
        // Only the id form needs a fetch; for trackId 42 the store is asked for "TK42".
        if (track == null) {
            TrackStore().getTrack(
                "TK" + trackId,
                false
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ track ->
                    this.track = track
                    // Overwrites the placeholder title once the track arrives, if the view still
                    // exists.
                    binding?.lyricsNameTextView?.text = track.details.title
                    loadLyricsIfNotLoadedQueue()
                }, {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )
                }).also {
                    onCreateCompositeDisposable?.add(it)
                }
        }
    }
}
