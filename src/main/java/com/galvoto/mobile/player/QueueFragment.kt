/*
 * Shows the player's current queue as a list of track rows and keeps it in step with BasePlayer's
 * observables. onCreate finds the host callbacks, builds an endless-scroll adapter and stops the
 * player panel from sliding. onViewCreated binds the views, moves the toolbar below the status bar
 * and subscribes to the queue, current-track and ad streams. Each queue emission replaces the
 * rows, each new current track scrolls to that track, and the start of an ad pops the fragment.
 * getData is called for endless scrolling and either asks the queue for more items or ends
 * loading.
 */
package com.galvoto.mobile.player

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.SuperParams
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.player.holders.TrackQueueHolder
import com.galvoto.models.Placeholder
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.NavigationBasicCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.NullPlayable
import com.galvoto.player.models.NullQueue
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class QueueFragment : FilteredFragment<Playable, SuperParams>() {

    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayoutIDs = arrayOf(R.layout.recyclerview_queue_track)
    override val mainLayout = Layouts.CUSTOM
    override var isPrivate = false

    private var playerQueueBackground: ConstraintLayout? = null

    private var toolbar: Toolbar? = null
    private var toolbarTitleTextView: AppCompatTextView? = null

    private var playerPanelCallbacks: PlayerPanelCallbacks? = null
    private var navigationBasicCallbacks: NavigationBasicCallbacks? = null

    companion object {
        fun newInstance() = QueueFragment()
        private const val NAME = "QueueScreen"
        const val TAG = "QUEUE_FRAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts are safe casts, so a host that lacks the interface leaves the field null and
        // every later call through it is skipped.
        navigationBasicCallbacks = parentFragment as? NavigationBasicCallbacks
        playerPanelCallbacks = activity as? PlayerPanelCallbacks

        // The adapter starts empty and is created once per fragment instance, so it outlives any
        // single view; this fragment is its endless-scroll listener, with LoaderHolder as the
        // loading row.
        adapter = GalvoToAdapter(emptyList()).apply {
            setLoadingMoreAtStartUp(false)
            setEndlessScrollThreshold(8)
            setEndlessScrollListener(this@QueueFragment, LoaderHolder())
        }

        messagePlaceholder = MessagePlaceHolder(Placeholder(
            drawableRes = R.drawable.ic_music_note_02_line_24,
            subtitle = R.string.txt_no_tracks_available
        ))

        // Sliding stays off until onDestroy turns it back on, so these two calls must stay paired.
        playerPanelCallbacks?.apply {
            setSlideEnable(false)
            setSystemColors(R.color.playerQueueTopColor, R.color.playerQueueBottomColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = R.layout.fragment_queue.idToLayout(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        playerQueueBackground = view.findViewById(R.id.playerQueueBackground)
        toolbarTitleTextView = view.findViewById(R.id.toolbarTitleTextView)

        // Clears rows left in the long-lived adapter by an earlier view of this same fragment
        // before the new list attaches it.
        adapter?.clear()

        fragmentRecyclerView?.apply {
            adapter = this@QueueFragment.adapter
            layoutManager = LinearLayoutManager(context).apply {
                isItemPrefetchEnabled = false
            }
        }

        toolbar?.apply {
            // From API 30 the top inset is read from the system-bar insets, and earlier versions
            // use systemWindowInsetTop; the insets are returned unconsumed so other views still
            // receive them.
            setOnApplyWindowInsetsListener { _, windowInsets ->
                val statusBarInsetHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsets.getInsets(WindowInsets.Type.systemBars()).top
                } else {
                    windowInsets.systemWindowInsetTop
                }
                (this.layoutParams?.asConstraintLayoutParams())?.setMargins(0, statusBarInsetHeight, 0, 0)
                windowInsets
            }
            // Requests a fresh dispatch so the margin is applied even if insets were already
            // delivered before the listener was set.
            requestApplyInsets()
        }

        // These subscriptions come after the recycler view has its adapter, because the queue
        // observer fills that adapter as soon as it emits.
        addPlayerQueueObserver()
        addPlayerCurrentTrackObserver()
        addIsPlayingAdObserver()

        setToolbar()
    }

    override fun onDestroy() {
        playerPanelCallbacks?.setSlideEnable(true)
        super.onDestroy()
    }

    private fun addPlayerQueueObserver() {
        // This disposer is bound to the fragment's lifecycle rather than the view's, and every
        // TrackQueueHolder built from every emission shares it.
        val rxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)

        onCreateViewCompositeDisposable?.add(
            BasePlayer.currentQueueObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { queue ->
                logD(TAG, "addPlayerQueueObserver::executed")
                // A queue with null content is passed on as an empty list rather than skipped.
                handleSuccess(queue.content ?: emptyList()) { list ->
                    list.map { TrackQueueHolder(activity, it, rxDisposer) }
                }
            })
    }

    private fun addPlayerCurrentTrackObserver() {
        onCreateViewCompositeDisposable?.add(
            BasePlayer.currentPlayableObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currentTrack ->
                logD(TAG, "addPlayerCurrentTrackObserver::executed")
                // NullPlayable counts as no track, so the handler returns without scrolling.
                val playable = if (currentTrack is NullPlayable) null else currentTrack
                playable ?: return@subscribe
                // Reads the queue's latest value directly instead of combining the two streams.
                val rawPlayerQueue = BasePlayer.currentQueueObservable.value
                rawPlayerQueue?.apply {
                    // Only scroll when the queue index lies within the adapter's track items
                    val playableIndex = getIndex(playable)
                    // Only track rows are counted, so with ten rows loaded a track at queue index
                    // 12 causes no scroll, while index 5 scrolls to position 5.
                    val itemCount = adapter?.getItemCountOfTypes(R.layout.recyclerview_queue_track) ?: 0
                    if (playableIndex > -1 && playableIndex < itemCount) {
                        fragmentRecyclerView?.scrollToPosition(playableIndex)
                    }
                }
            })
    }

    private fun addIsPlayingAdObserver() {
        onCreateViewCompositeDisposable?.add(
            BasePlayer.isAdPlayingObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isPlaying ->
                    logD(TAG, "addIsPlayingAdObserver::executed")
                    // if an ad has started playing while user was on the queue close it
                    if (isPlaying) navigationBasicCallbacks?.popFragment()
                }
        )
    }

    override fun getData() {
        logD(TAG, "getData::Executed")
        (BasePlayer.currentQueueObservable.value?.takeUnless { it is NullQueue } as Queue?)?.apply {
            // With 20 loaded items and hasMore true, loadMore receives 19, the index of the last
            // item; without more items, onLoadMoreComplete(null) stops the loader.
            if (hasMore) loadMore(content.size - 1) else adapter?.onLoadMoreComplete(null)
        }
    }

    private fun setToolbar() {
        toolbar?.apply {
            // Clears the menu first so repeated setup does not stack up items.
            menu?.clear()
            setNavigationIcon(R.drawable.ic_arrow_narrow_left_line_24)
            setNavigationOnClickListener {
                navigationBasicCallbacks?.popFragment()
            }
        }
        toolbarTitleTextView?.text = getString(R.string.lb_playing_queue)
    }
}
