/*
 * Shows the user's playlists in a two-column grid under a title header row, loading pages from a
 * PlayListStore and narrowing them by a word typed into the toolbar's search menu item. The state
 * the flow turns on is superParams: its word, page and sort input are changed here by search input
 * and by sort choices from the sort sheet, and each change is followed by a reset or refresh of
 * the list. getData asks the store for the chosen content type, wraps each result in a
 * PlaylistHolder and hands the batch to the adapter's load-more completion. Separate subscriptions
 * react to playlist deletion, sort selection and follow events by refreshing the list. Data
 * requests go into dataCompositeDisposable, event subscriptions into onCreateCompositeDisposable,
 * and the two search-field subscriptions live only as long as the view.
 */
package com.galvoto.mobile.playlists

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.apollographql.apollo3.api.Optional
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.details.DetailsMediaTitleHolder
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.playlists.models.MyPlaylistContentType
import com.galvoto.mobile.playlists.models.PlaylistSortProperty
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.forms.LabelData
import com.galvoto.models.social.SocialInteraction
import com.galvoto.search.decorators.SearchGridSpaceDecoration
import com.galvoto.type.PlaylistSortFieldInput
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.listeners.ClearSearchTextOnClickListener
import com.galvoto.views.listeners.RequestFocusOnClickListener
import com.galvoto.views.listeners.SearchWordOnEditorActionListener
import com.galvoto.views.store.SocialInteractionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MyPlaylistListFragment : FilteredFragment<Playlist, PlaylistRequestsApollo.Params>(), MenuProvider {
    /*
        Variables
     */
    override var dataStore: PlayListStore? = null
    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayoutIDs: Array<Int> = arrayOf(PlaylistHolder.LAYOUT_ID)
    override val headerLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_details_header_title)
    override val mainLayout = Layouts.SIMPLE
    /**
     * Starts at page 0 with 10 items per page, sorted by CUSTOM; onTextChanged later rewrites word
     * and page, and the sort subscription rewrites playlistSortInput.
     */
    override var superParams = PlaylistRequestsApollo.Params.build {
        page = 0
        size = 10
        playlistSortInput = PlaylistSortFieldInput(Optional.presentIfNotNull(com.galvoto.type.PlaylistSortProperty.CUSTOM))
    }
    /**
     * Empty-result placeholder whose action button clears the toolbar search field.
     */
    override var placeholder = Placeholder(
        drawableRes = R.drawable.ic_search_line_24,
        title = R.string.txt_no_playlist,
        actionLabelData = LabelData(
            labelRes = R.string.lb_clear_search
        ),
        action = this::clearSearchToolbar
    )
    override var isPrivate = false
    /**
     * Used when no argument is given or the stored value is not recognised.
     */
    private var myPlaylistContentType = MyPlaylistContentType.CREATED_BY_ME
    private var playlistSortProperty = PlaylistSortProperty.CUSTOM
    //Data
    private var dataCompositeDisposable: CompositeDisposable? = null

    /*
        Live Cycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store is built from superParams as they stand when the fragment is created.
        dataStore = PlayListStore(superParams)
        emptyPlaceholder = placeholder
        //dataCompositeDisposable
        dataCompositeDisposable = CompositeDisposable()
        //Arguments
        arguments?.let {
            // If initWith returns null for the stored string, the list falls back to
            // CREATED_BY_ME.
            myPlaylistContentType = MyPlaylistContentType.initWith(it.getString(KEY_MY_PLAYLIST_TYPE)) ?: MyPlaylistContentType.CREATED_BY_ME
        }
        //Adapter
        adapter = GalvoToAdapter(ArrayList()).apply {
            // The adapter starts loading as soon as it is set up, and this fragment acts as its
            // endless-scroll listener, with a LoaderHolder shown while a page loads.
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@MyPlaylistListFragment, LoaderHolder())
        }
        messagePlaceholder = MessagePlaceHolder(placeholder = placeholder, isFullHeight = true)
        // The header sits at position 0; the span lookup below gives it the full row width.
        adapter?.addItem(
            0, DetailsMediaTitleHolder(myPlaylistContentType.getLabel(requireContext()), false)
        )
        //Add observe
        addPlaylistPropertyObservable()
        addDeletePlaylistObserver()
        onFollowObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.apply {
            addItemDecoration(
                SearchGridSpaceDecoration(
                    context = context,
                    smallSideMargin = R.dimen.searchContainerPadding,
                    bigSideMargin = R.dimen.appDefaultMargins
                )
            )
            // Two spans per row: each PlaylistHolder takes 1 span, so playlists pair up side by
            // side, while any other item (header, loader, placeholder) takes both spans. For
            // example, header at 0 then playlists at 1 to 4 gives rows [0], [1,2], [3,4].
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (this@MyPlaylistListFragment.adapter?.getItem(position) is PlaylistHolder<*>) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
            adapter = this@MyPlaylistListFragment.adapter
            setPadding(
                0,
                R.dimen.defaultMargins.idToDimen(context),
                0,
                R.dimen.defaultMargins.idToDimen(context)
            )
            // Lets items scroll through the top and bottom padding rather than being cut off at
            // it.
            clipToPadding = false
        }
        // The menu provider is registered once the view exists, so onCreateMenu can wire the
        // search field to this view's lifetime.
        addMenuProvider(this)
    }

    override fun onDestroyView() {
        // The search field belongs to the menu of this view, so its focus and text subscriptions
        // are disposed here rather than in onDestroy.
        focusDisposable?.dispose()
        focusDisposable = null
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
        activity?.hideKeyboard()
    }

    override fun onDestroy() {
        // Disposes any page request still in flight; dispose also triggers CancelLoadMore on the
        // adapter.
        dataCompositeDisposable?.dispose()
        dataCompositeDisposable = null
        super.onDestroy()
    }

    /*
        Data
     */
    override fun getData() {
        dataStore?.run {
            logD(TAG, "getData")
            // The result is observed on the main thread because the success handler changes the
            // adapter and views.
            val disposable = getMyPlaylists(myPlaylistContentType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(CancelLoadMore(adapter))
                .subscribe(
                    OnSuccessResponse<Playlist>(
                        fragmentPullRefresh,
                        dataIds,
                        this@MyPlaylistListFragment
                    ) {
                        logD(TAG, "OnSuccessResponse")
                        adapter?.run {
                            onLoadMoreComplete(
                                it.map {
                                    // isOwnerTrack is true only when the list shows playlists
                                    // created by the user.
                                    PlaylistHolder(
                                        this@MyPlaylistListFragment.mainCallbacks,
                                        it,
                                        sizeView = SizeView.MEDIUM,
                                        isOwnerTrack = myPlaylistContentType == MyPlaylistContentType.CREATED_BY_ME
                                    )
                                }
                            )
                            fragmentLoaderProgressCircular?.hide()
                        }
                        fragmentPullRefresh?.stopRefreshing()
                    },
                    OnErrorResponse<Throwable>(
                        fragmentPullRefresh,
                        null,
                        this@MyPlaylistListFragment,
                        placeholder
                    ) {
                        logD(TAG, "OnErrorResponse")
                        hideFragmentLoader()
                    }
                )
            // Tracked so onDestroy disposes it.
            dataCompositeDisposable?.add(disposable)
        }
    }

    /*
        Menu
     */

    var menu: Menu? = null
    //Text change disposable
    private var focusDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    companion object {
        private const val NAME = "PlaylistTrackScreen"
        private const val TAG = "PLAYLIST_TRACK_LIST"
        private const val KEY_MY_PLAYLIST_TYPE = "MY_PLAYLIST_TYPE_KEY"

        /**
         * The content type travels as its string value in the arguments and is read back in
         * onCreate.
         */
        fun newInstance(type: MyPlaylistContentType): MyPlaylistListFragment {
            return MyPlaylistListFragment().apply {
                arguments = getBundle(type)
            }
        }

        fun getBundle(type: MyPlaylistContentType): Bundle {
            return Bundle().apply {
                putString(KEY_MY_PLAYLIST_TYPE, type.value)
            }
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        R.menu.menu_search.idToMenu(inflater, menu).run {
            menu.findItem(R.id.actionSearchBar)?.actionView?.run {
                // If either view is missing from the action view, onCreateMenu returns without
                // wiring the search field.
                val searchEditTextEditText = this.findViewById<EditText>(R.id.searchBarEditText) ?: return
                val clearTextButton = this.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return
                //Focus
                focusDisposable?.dispose()
                focusDisposable = searchEditTextEditText.observeFocusToOpenKeyboard(
                    activity,
                    this@MyPlaylistListFragment
                )
                //Add watcher
                searchDisposable?.dispose()
                // The first block seeds the field with the current superParams.word and emits it,
                // so a recreated menu shows the word already in use; the second block runs for
                // each text change.
                searchDisposable = searchEditTextEditText.observeTextChange(
                    {
                        //Add text
                        val word = superParams.word
                        searchEditTextEditText.text = word.toSpannableString()
                        //Emit
                        it.onNext(word)
                    },
                    {
                        // The clear button is shown only while there is text to clear.
                        clearTextButton.visibility = if (it.isEmpty()) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }

                        this@MyPlaylistListFragment.onTextChanged(it)
                    }
                )
                //Clear click
                clearTextButton.setOnClickListener(ClearSearchTextOnClickListener(searchEditTextEditText))
                //Focus to edit text
                searchEditTextEditText.setOnClickListener(RequestFocusOnClickListener())
                //Submit word
                searchEditTextEditText.setOnEditorActionListener(SearchWordOnEditorActionListener(this@MyPlaylistListFragment::onSearchClicked))
            }
        }
    }

    fun onTextChanged(text: String) {
        // Work is done only when the word really changes. For example, going from "" to "rock"
        // cancels the pending load, clears the list, sets word to "rock" and page to 0, then
        // starts loading from the first page; typing "rock" again does nothing.
        if (superParams.word.compareTo(text) != 0) {
            adapter?.cancelLoadMore()
            clearData()
            superParams.word = text
            superParams.page = 0
            adapter?.loadStartUp()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every menu item selection unhandled by this fragment.
        return false
    }

    /**
     * Run by the empty placeholder's action; it resets the field's text and clear button and drops
     * focus.
     */
    private fun clearSearchToolbar() {
        menu?.let {
            it.findItem(R.id.actionSearchBar)?.actionView?.run {
                val searchEditTextEditText = this.findViewById<EditText>(R.id.searchBarEditText) ?: return
                val clearTextButton = this.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return
                searchEditTextEditText.text = "".toSpannableString()
                clearTextButton.visibility = View.INVISIBLE
                // Turning focusable-in-touch-mode off around clearFocus stops the field from
                // taking focus straight back, and turning it on again lets a later tap focus it.
                searchEditTextEditText.isFocusableInTouchMode = false
                searchEditTextEditText.clearFocus()
                searchEditTextEditText.isFocusableInTouchMode = true
            }
        }
    }

    /**
     * Runs on the keyboard's search action: it hides the keyboard, drops focus from the field the
     * same way clearSearchToolbar does, then applies the word.
     */
    private fun onSearchClicked(word: String) {
        activity?.hideKeyboard()

        //Clear focus
        this.menu?.let { menu ->
            menu.findItem(R.id.actionSearchBar)?.actionView?.run {
                this.findViewById<EditText>(R.id.searchBarEditText)?.let {
                    it.isFocusableInTouchMode = false
                    it.clearFocus()
                    it.isFocusableInTouchMode = true
                }
            }
        }

        //Search
        onTextChanged(word)
    }

    private fun addPlaylistPropertyObservable() {
        // Emits the sort property chosen in the sort sheet; results are handled on the main thread
        // because the header and adapter are updated.
        val disposable = PlaylistPropertyTypeSheetFragment.playlistSortPropertySelection
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    playlistSortProperty = it
                    // The new sort goes into superParams before onRefresh so the reload uses it.
                    superParams.playlistSortInput = PlaylistSortFieldInput(Optional.presentIfNotNull(it.playlistSortProperty))
                    //Update sort title in header
                    adapter?.run {
                        currentItems.filterIsInstance<DetailsMediaTitleHolder>().firstOrNull()?.let {
                            it.updateActionTitle(this@MyPlaylistListFragment.playlistSortProperty.getTitle().idToString(this@MyPlaylistListFragment.context))
                            // Only the first DetailsMediaTitleHolder is updated, and it is redrawn
                            // at its position in the adapter.
                            notifyItemChanged(getGlobalPositionOf(it))
                        }
                    }
                    //Refresh
                    onRefresh()
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addDeletePlaylistObserver() {
        // Each deleted playlist id triggers a delete request followed by a list refresh.
        PlaylistMoreOptionsSheetFragment.onDeletePlaylist.addObservable(onCreateCompositeDisposable) {
            deletePlaylist(it)
        }
    }

    private fun onFollowObservable() {
        val disposable = SocialInteractionStore.onSocialInteraction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only FOLLOWS interactions reload the list; every other type is ignored.
                when (it.third) {
                    SocialInteraction.Type.FOLLOWS -> {
                        onRefresh()
                    }

                    else -> Unit
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun deletePlaylist(playlistId: String) {
        // The delete request carries only the playlist id.
        val params = PlaylistRequestsApollo.Params.build {
            id = playlistId
        }

        // A separate store with no params performs the delete; success refreshes the list, and
        // failure is only logged with its localized message.
        val disposable = PlayListStore().deletePlaylist(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onRefresh()
                },
                {
                    logD(TAG, it.getLocalizedMessage(context))
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }
}
