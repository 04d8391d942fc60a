/*
 * Shows a paged, searchable list of playlists where the user adds or removes one track, given by
 * id in the arguments, from each playlist. Two tabs switch between the user's own playlists and
 * collaborative ones. The track id is written into the shared request params, which are handed to
 * a PlayListStore. getData loads pages through that store and wraps each playlist in a holder with
 * a plus or remove button. A button tap updates the row at once, then calls the store, and puts
 * the row back with an error toast if the call fails. Typing, switching tabs and posting a new
 * playlist all reload the list from the start.
 */
package com.galvoto.mobile.playlists.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.collaborations.views.AddPlusButton.ButtonState
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.extensions.addTopActionLabelToolbar
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.playlists.holders.AddToPlaylistHolder
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.mobile.profile.holders.ProfileTabHolder
import com.galvoto.mobile.profile.models.ProfileTabOption
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AddToPlaylistDialogFragment :
    FilteredFragment<Playlist, PlaylistRequestsApollo.Params>(),
    SearchCallbacks {

    companion object {
        private const val KEY_TRACK_ID = "KEY_TRACK_ID"
        private const val TAG = "ADD_PLAYLIST_FRAG"
        private const val NAME = "AddToPlaylistPopup"
        /**
         * Lives in the companion, so every instance and any subscriber share it; update emits a
         * playlist id on each button change, including when a failed request reverts it.
         */
        val updateTrackFromPlaylist = PublishSubject.create<String>()

        fun newInstance(bundle: Bundle?): AddToPlaylistDialogFragment {
            val fragment = AddToPlaylistDialogFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Only the track id is carried over, through the same bundle key that onCreate reads back.
         */
        fun newInstance(track: Track): AddToPlaylistDialogFragment {
            return newInstance(getBundle(track.id))
        }

        fun getBundle(trackId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_TRACK_ID, trackId)
            return bundle
        }
    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val resetCallback: (() -> Unit)?
        get() = super.resetCallback

    /**
     * One params object is used for the whole fragment: onCreate adds trackId, onTextChanged
     * rewrites word and page, and the same instance is passed to the store.
     */
    override var superParams: PlaylistRequestsApollo.Params? = PlaylistRequestsApollo.Params.build {
        page = 0
        size = 20
    }
    override var dataStore: PlayListStore? = null

    private lateinit var searchHeader: SearchHeaderHolder

    /**
     * Stays empty when the arguments carry no id, and that empty id is then sent with every add
     * and remove request.
     */
    private var trackId: String = ""
    /**
     * FIRST selects the user's own playlists (see isToGetOwnerPlaylist); any other tab requests
     * collaborative ones.
     */
    private var tabOption = ProfileTabOption.FIRST

    override val hasLoadedData = true

    override val headerLayoutIDs: Array<Int> = arrayOf(
        SearchHeaderHolder.LAYOUT_ID,
        R.layout.recyclerview_profile_tab
    )

    override val mainLayoutIDs: Array<Int> = arrayOf(
        R.layout.recyclerview_add_to_playlist_item
    )

    override val mainLayout = Layouts.PULL_REFRESH

    override var placeholder = Placeholder(drawableRes = R.drawable.ic_playlist_line_24, title = R.string.txt_no_playlists, drawableTintColor = R.color.appTertiaryColor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackId = arguments?.getString(KEY_TRACK_ID) ?: ""

        // Done before the store is built, so the params passed to PlayListStore already carry the
        // track id.
        superParams?.trackId = trackId

        dataStore = PlayListStore(superParams)

        searchHeader =
            SearchHeaderHolder(
                activity,
                this,
                getString(R.string.lb_search_playlist),
                this
            )

        // The adapter starts with the tab row and then the search header as fixed top items;
        // playlist rows and the loader are added below them by paging.
        adapter = GalvoToAdapter<IFlexible<*>>(emptyList())

        adapter?.let {
            it.addItem(
                ProfileTabHolder(
                    tabOption,
                    R.string.lb_created_by_me.idToString(context),
                    R.string.lb_collaborative.idToString(context),
                    this::handleTabAction
                )
            )
            it.addItem(searchHeader)
            // Starting up in loading-more mode makes the endless-scroll listener request the first
            // page without any scroll.
            it.setLoadingMoreAtStartUp(true)
            it.setEndlessScrollThreshold(10)
            it.setEndlessScrollListener(
                this,
                LoaderHolder()
            )
        }

        messagePlaceholder = MessagePlaceHolder(placeholder)

        addOnPostPlaylistObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_add_to_playlist.idToString(context))

        fragmentPullRefresh.enablePullToRefresh(this)

        addCreateToolbar()
    }

    override fun getData() {
        val dataSource = dataStore ?: return

        // The current tab picks owner or collaborative playlists. Each playlist becomes a holder
        // showing PLUS when canAddTrackToPlaylist is true and REMOVE otherwise, and taps go to
        // onClickAddPlaylist. The placeholder is asked for only when the page is empty and no
        // playlist rows are already listed.
        onCreateCompositeDisposable?.add(
            dataSource.getMyPlaylistTrack(isToGetOwnerPlaylist())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    OnSuccessResponse(fragmentPullRefresh, dataIds, this) { playlists ->

                        adapter?.onLoadMoreComplete(playlists.map { playlist ->
                            AddToPlaylistHolder(
                                mainCallbacks,
                                if (playlist.canAddTrackToPlaylist) ButtonState.PLUS else ButtonState.REMOVE,
                                playlist
                            ) { item, state ->
                                onClickAddPlaylist(
                                    item,
                                    state
                                )
                            }
                        })

                        // Without adapter items to inspect, an empty page counts as empty
                        addEmptyPlaceholder(
                            playlists.isEmpty() &&
                                    adapter?.currentItems?.filterIsInstance(
                                        AddToPlaylistHolder::class.java
                                    )?.isEmpty() != false
                        )
                    },
                    OnErrorResponse(fragmentPullRefresh, null, this) {
                        // Errors are only logged here; any other handling is up to
                        // OnErrorResponse.
                        logD(TAG, "OnErrorResponse")
                    }
                )
        )
    }

    /**
     * A new search word restarts paging at page 0 and clears the rows already shown before the
     * adapter loads again from the start.
     */
    override fun onTextChanged(text: String) {
        superParams?.word = text
        superParams?.page = 0
        clearData()
        adapter?.loadStartUp()
    }

    override fun onSearchTapped(searchWord: String?) {
    }

    /**
     * Whenever a playlist is posted, the list refreshes one second later on the main thread so the
     * new playlist can show up.
     */
    private fun addOnPostPlaylistObservable() {
        onCreateCompositeDisposable?.add(
            PostPlaylistDialogFragment.onPostPlaylistObservable
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onRefresh()
                }
        )
    }

    private fun addCreateToolbar() {
        // The label hides its loading state and opens the create screen with the same track id;
        // returning true reports the tap as handled.
        navigationCallbacks?.toolbar?.addTopActionLabelToolbar(R.string.lb_add_new) {
            it?.hideLoading()
            navigationCallbacks?.pushFragment(
                PostPlaylistDialogFragment.newInstance(
                    trackId = trackId
                )
            )
            true
        }
    }

    /**
     * PLUS means the track is not yet in the playlist, so the tap adds it; any other state removes
     * it.
     */
    fun onClickAddPlaylist(item: Playlist, buttonState: ButtonState) {
        if (buttonState == ButtonState.PLUS) {
            addTrackToPlaylist(item)
        } else {
            removeTrackToPlaylist(item)
        }
    }

    private fun addTrackToPlaylist(item: Playlist) {
        val dataSource = dataStore ?: return

        val params = PlaylistRequestsApollo.Params.build {
            id = item.id
            trackId = this@AddToPlaylistDialogFragment.trackId
        }

        // The row is switched to REMOVE before the request is sent. On error it is switched back
        // to PLUS and a toast shows the error's localized message; success only logs.
        update(item, ButtonState.REMOVE)

        onCreateCompositeDisposable?.add(
            dataSource.addTrackToPlaylist(params)
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        logD(TAG, "playlist added with success")
                    },
                    {
                        update(item, ButtonState.PLUS)
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }

    private fun removeTrackToPlaylist(item: Playlist) {
        val dataSource = dataStore ?: return

        val params = PlaylistRequestsApollo.Params.build {
            id = item.id
            trackId = this@AddToPlaylistDialogFragment.trackId
        }

        // Mirrors addTrackToPlaylist: the row shows PLUS at once, and only a failure restores
        // REMOVE and shows the error toast.
        update(item, ButtonState.PLUS)

        onCreateCompositeDisposable?.add(
            dataSource.removeTrackToPlaylist(params)
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        logD(TAG, "playlist added with success")
                    },
                    {
                        update(item, ButtonState.REMOVE)
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                )
        )
    }

    private fun update(item: Playlist, buttonState: ButtonState) {
        // The holder is found by model equality with the tapped playlist. If the row has already
        // left the adapter, nothing changes and no id is emitted.
        val holder = adapter?.currentItems?.filterIsInstance(AddToPlaylistHolder::class.java)
            ?.firstOrNull { it.model == item }

        if (holder != null) {
            val adapter = this.adapter ?: return

            holder.update(buttonState)

            val numOfTracks = holder.model.numOfTracks

            // The count follows the new state. For example, with 5 tracks an add sets REMOVE and
            // gives 6; if that request fails, the revert to PLUS brings it back to 5.
            holder.model.numOfTracks = if (buttonState == ButtonState.PLUS) {
                numOfTracks - 1
            } else {
                numOfTracks + 1
            }

            updateTrackFromPlaylist.onNext(item.id)

            // The adapter position is looked up again here, because the holder's place may have
            // moved since the tap.
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
        }
    }

    private fun isToGetOwnerPlaylist(): Boolean {
        return tabOption == ProfileTabOption.FIRST
    }

    /**
     * The new tab is stored first, so that the refresh below loads the matching playlist set. The
     * tab row's highlight is updated here, because that row stays in the adapter.
     */
    fun handleTabAction(tab: ProfileTabOption) {
        tabOption = tab

        (adapter?.currentItems?.filterIsInstance(ProfileTabHolder::class.java)?.firstOrNull())?.updateTabSelection(
            tab
        )

        adapter?.let {
            // A page still loading for the old tab is cancelled before the reload starts.
            it.cancelLoadMore()

            onRefresh()
        }
    }

    override fun onRefresh() {
        // Any pending endless-scroll load is cancelled before the base refresh runs.
        adapter?.cancelLoadMore()
        super.onRefresh()
    }

    /**
     * Shows or clears the empty-list message. If a message row is already present, it is removed
     * and loading is ended with no items, whatever isEmpty says. Otherwise, an empty result
     * removes any playlist rows and adds the placeholder as the loaded item.
     */
    private fun addEmptyPlaceholder(isEmpty: Boolean) {
        // mainLayoutIDs holds one layout here, so this check always passes.
        if (mainLayoutIDs?.isNotEmpty() == true) {
            // Posted to the UI thread because it changes the adapter.
            activity?.runOnUiThread {
                adapter?.let { adapter ->

                    if (adapter.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) > 0) {
                        adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)

                        adapter.onLoadMoreComplete(null)
                    } else {

                        if (isEmpty) {
                            adapter.removeItemsOfType(R.layout.recyclerview_add_to_playlist_item)

                            messagePlaceholder?.let { adapter.onLoadMoreComplete(listOf(it)) }
                        }
                    }
                }
            }
        }
    }
}
