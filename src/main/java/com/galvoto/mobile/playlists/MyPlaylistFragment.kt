/*
 * Shows the user's playlists as up to three horizontal carousels (created by the user, followed,
 * and collaborative) inside a pull-to-refresh list. On creation it requests the three lists in
 * parallel through PlayListStore and zips the results. Each successful load replaces the adapter
 * contents with one carousel per non-empty list, or with an empty-state message when every list is
 * empty. It also subscribes to app-wide event streams (playlist posted or deleted, track added or
 * removed, follow interactions) and reloads everything on each event. Every subscription is added
 * to onCreateCompositeDisposable, and each carousel's title string doubles as the key for its
 * "show all" navigation.
 */
package com.galvoto.mobile.playlists

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.playlists.dialogs.AddToPlaylistDialogFragment
import com.galvoto.mobile.playlists.dialogs.PlaylistNavDialogFragment
import com.galvoto.mobile.playlists.dialogs.PostPlaylistDialogFragment
import com.galvoto.mobile.playlists.models.MyPlaylistContentType
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.carousel.Carousel
import com.galvoto.models.carousel.CarouselData
import com.galvoto.models.forms.LabelData
import com.galvoto.models.social.SocialInteraction
import com.galvoto.type.PlaylistSortFieldInput
import com.galvoto.views.holders.CarouselHolders
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyPlaylistFragment : StaticListFragment() {


    /**
     * Error state with an icon, a title and a retry action that runs resetCallback.
     */
    override var placeholder: Placeholder = Placeholder().apply {
        this.drawableRes = R.drawable.ic_placeholder_error_64
        this.title = R.string.lb_something_went_wrong
        this.actionTitle = R.string.lb_retry
        this.action = resetCallback
    }
    /**
     * Added as a MessagePlaceHolder by getData only when all three lists come back empty. Its
     * button calls onFloatingActionClicked, so it opens the same dialog as the floating action.
     */
    override var emptyPlaceholder: Placeholder = Placeholder(
        R.drawable.ic_playlist_line_24,
        R.string.txt_no_playlist,
        actionLabelData = LabelData(R.string.lb_create_playlist),
        action = ::onFloatingActionClicked
    )

    companion object {
        private const val TAG = "MY_PLAYLIST_FRAGMENT"
        private const val NAME = "MyPlaylistScreen"


        fun newInstance() = MyPlaylistFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayout = Layouts.PULL_REFRESH_PLUS
    override val isPrivate = false

    /**
     * Requests the first page of 20 with a default sort input. It is handed to playlistStore,
     * whose list requests in getData take no further arguments.
     */
    private val params = PlaylistRequestsApollo.Params.build {
        page = 0
        size = 20
        playlistSortInput = PlaylistSortFieldInput()
    }
    /**
     * Used for the three list requests; deletePlaylist builds its own store instead.
     */
    private var playlistStore: PlayListStore = PlayListStore(params = params)
    /**
     * Replaced by the holders of each successful load.
     */
    private var carousels = mutableListOf<CarouselHolders>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate rather than in onViewCreated, so a recreated view does not
        // trigger a second request.
        getData()
        addOnPostPlaylistObservable()
        addDeletePlaylistObserver()
        addOnUpdateTrackFromPlaylist()
        onFollowObservable()
        onRemoveTrackFromPlaylist()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.let {
            val spacing = idToDimen(R.dimen.appDefaultMargins, it.context)
            it.setPadding(0, spacing, 0, spacing)
            it.clipToPadding = false
        }

        // The loader is shown only when nothing is loaded yet, so a view rebuilt over existing
        // items does not hide them behind it.
        if (adapter.currentItems.isEmpty()) {
            showFragmentLoader()
        }
        // Registers this fragment as the refresh target; its onRefresh reloads all three lists.
        fragmentPullRefresh.enablePullToRefresh(this)
        mainCallbacks?.setNavigationTitle(idToString(R.string.lb_my_playlists, context))

    }


    private fun getData() {

        // The created-by-me and following requests get no fallback. If either fails, the whole zip
        // fails and the error handler below runs.
        val myPlaylist = playlistStore.getMyPlaylist()
        // Collaborative playlists fall back to an empty list when their request fails
        val collaborativePlaylist = playlistStore.getCollaborativePlaylist().onErrorResumeNext {
            Single.just(emptyList())
        }
        // Unlike the collaborative request, a failure here is not replaced with an empty list and
        // fails the whole load.
        val followingPlaylist = playlistStore.getFollowingPlaylist()

        // The zip waits for all three results. The lambda parameters come in the order my,
        // following, collaborative, which also sets the order of the carousels. Example: sizes 2,
        // 0 and 3 give two carousels, "created by me" and then "collaborative".
        onCreateCompositeDisposable?.add(
            Single.zip(myPlaylist,
                                    followingPlaylist,
                                    collaborativePlaylist
            ) { myPlaylistList, followingPlaylistList, collaborativePlaylist ->
                val list = mutableListOf<CarouselHolders>()
                if (myPlaylistList.isNotEmpty()) {
                    // The title passed to Carousel must be the same localized string that
                    // handleShowAll and handleCarouselData compare against, or the carousel loses
                    // its navigation and its pinned flag.
                    list.add(CarouselHolders(CarouselData(Carousel(idToString(R.string.lb_created_by_me,
                                                                              context),
                                                                   myPlaylistList.toMutableList()), R.string.lb_browse, true), ::handleCarouselData, ::handleShowAll).apply {
                        this.updateAdapter()
                    })
                }
                if (followingPlaylistList.isNotEmpty()) {
                    list.add(CarouselHolders(CarouselData(Carousel(idToString(R.string.lb_following_playlists,
                                                                              context),
                                                                   followingPlaylistList.toMutableList()), R.string.lb_browse, true), ::handleCarouselData, ::handleShowAll).apply {
                        this.updateAdapter()
                    })
                }
                if (collaborativePlaylist.isNotEmpty()) {
                    list.add(CarouselHolders(CarouselData(Carousel(idToString(R.string.lb_collaborative_playlists,
                                                                              context),
                                                                   collaborativePlaylist.toMutableList()), R.string.lb_browse, true), ::handleCarouselData, ::handleShowAll).apply {
                        this.updateAdapter()
                    })
                }
                list
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ response: MutableList<CarouselHolders> ->
                                                                      hideFragmentLoader()
                                                                      fragmentPullRefresh.stopRefreshing()
                                                                      adapter.run {
                                                                          // Clearing before inserting at index 0 replaces the
                                                                          // whole list, including any empty-state message left
                                                                          // from an earlier load.
                                                                          this.clear()
                                                                          carousels = response
                                                                          addItems(0,
                                                                                   response.toList())
                                                                          // Reached only when all three lists were empty,
                                                                          // because each carousel is added only for a
                                                                          // non-empty list.
                                                                          if (response.isEmpty()) {
                                                                              this.addItem(MessagePlaceHolder(emptyPlaceholder))
                                                                          }
                                                                      }
                                                                  }, OnErrorResponse(fragmentPullRefresh, null, this) {
                    // Runs when the created-by-me or following request fails. It shows the message
                    // and removes the loader, and the existing items stay in the adapter.
                    logD(TAG, "OnErrorResponse")
                    showMessage()
                    hideFragmentLoader()
                })
        )

    }


    override fun onFloatingActionClicked() {
        mainCallbacks?.showFragment(PlaylistNavDialogFragment.newInstance())
    }

    /**
     * Maps a carousel title back to its content type by comparing it with the localized title
     * strings. Any unmatched name returns without navigating.
     */
    private fun handleShowAll(name: String) {
        val type = when (name) {
            idToString(R.string.lb_created_by_me, context) -> MyPlaylistContentType.CREATED_BY_ME
            idToString(R.string.lb_following_playlists, context) -> MyPlaylistContentType.FOLLOWING_PLAYLIST
            idToString(R.string.lb_collaborative_playlists, context) -> MyPlaylistContentType.COLLABORATIVE_PLAYLIST
            else -> return
        }
        // Pushes the full list screen for the matching content type.
        mainCallbacks?.pushFragment(MyPlaylistListFragment.newInstance(type))
    }

    /**
     * Builds the inner items of a carousel. Items that are not Playlist are dropped by
     * filterIsInstance, and pinned is true only for the "created by me" carousel, detected through
     * its title.
     */
    private fun handleCarouselData(carousel: Carousel<Identifiable>): List<IFlexible<*>> {
        val pinned = carousel.tagName == idToString(R.string.lb_created_by_me, context)
        return carousel.list.filterIsInstance<Playlist>().map {
            PlaylistHolder(mainCallbacks,
                                    it,
                                    SizeView.MEDIUM,
                                    true,
                                    pinned)
        }
    }

    /**
     * Shows the loader and runs a full reload. Every event subscription below ends up here.
     */
    override fun onRefresh() {
        showFragmentLoader()
        getData()
    }

    private fun addOnPostPlaylistObservable() {
        // Each posted playlist triggers a reload one second after the event, delivered on the main
        // thread.
        onCreateCompositeDisposable?.add(PostPlaylistDialogFragment
                                                 .onPostPlaylistObservable.delay(1000, TimeUnit.MILLISECONDS)
                                                 .subscribeOn(Schedulers.io())
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe {
                                                     onRefresh()
                                                 })
    }

    private fun addDeletePlaylistObserver() {
        // The event carries the playlist id. Deletion runs first, and the list refreshes only
        // after the delete succeeds.
        PlaylistMoreOptionsSheetFragment.onDeletePlaylist.addObservable(
                      onCreateCompositeDisposable) {
            deletePlaylist(it)
        }
    }


    private fun onFollowObservable() {
        // Only the third component of the interaction, its type, is used. FOLLOWS triggers an
        // immediate reload with no delay, and every other type is ignored.
        val disposable =
            SocialInteractionStore.onSocialInteraction.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { (_, _, type) ->
                if (type == SocialInteraction.Type.FOLLOWS) onRefresh()
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun onRemoveTrackFromPlaylist() {
        // Removing a track from a playlist triggers a reload one second after the event.
        val disposable =
            TrackMoreOptionsSheetFragment.onRemoveFromPlaylist.delay(1000,
                                                                              TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    onRefresh()
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnUpdateTrackFromPlaylist() {
        // Adding or updating a track in a playlist triggers a reload one second after the event.
        val disposable =
            AddToPlaylistDialogFragment.updateTrackFromPlaylist.delay(1000,
                                                                               TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    onRefresh()
                }
        onCreateCompositeDisposable?.add(disposable)
    }


    private fun deletePlaylist(id: String) {
        // Uses a fresh store with params that carry only the id. On success the list reloads. On
        // failure the error is only logged, and the deleted playlist stays visible until the next
        // refresh.
        onCreateCompositeDisposable?.add(PlayListStore()
                                                 .deletePlaylist(PlaylistRequestsApollo.Params.build {
                                                     this.id = id
                                                 }).observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe({
                                                                onRefresh()
                                                            }, {
                                                                logD(TAG, it.getLocalizedMessage(context))
                                                            }))
    }
}
