/*
 * Lets the user search for a Spotify artist with a field in the host toolbar and shows the matches
 * as a paged list. Each text change writes the query into the store's search keyword, clears the
 * list and starts loading again, and getData passes the store's results or errors to shared list
 * helpers. A subject in the companion carries the outcome: any emission on it pops this screen,
 * and closing without one emits an empty value. The closeReported flag connects those two paths.
 */
package com.galvoto.onboarding.distribution.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import com.galvoto.api.SearchSuperParams
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleSuccess
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.showKeyboard
import com.galvoto.global.helpers.NullableObservable
import com.galvoto.models.Placeholder
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.onboarding.R
import com.galvoto.onboarding.distribution.holders.SpotifyArtistHolder
import com.galvoto.onboarding.distribution.stores.DistributionOnBoardingStore
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class SearchSpotifyUserDialogFragment :
    FilteredFragment<SpotifyArtistModel, SearchSuperParams>() {

    /**
     * Looked up in the toolbar menu by setToolbar, so it stays null until onViewCreated has run,
     * and every use checks for null.
     */
    private var searchEditText: EditText? = null

    /**
     * Set when an emission has popped the screen, so onDestroyView does not send a second, empty
     * result.
     */
    private var closeReported = false

    /**
     * Posted from onResume and removed in onPause, so both calls must use this same object.
     */
    private val focusSearchRunnable = Runnable {
        searchEditText?.let { editText ->
            editText.requestFocus()
            activity?.showKeyboard(editText)
        }
    }

    override val propertyName = "SpotifyUserSearchScreen"
    override val tagName = "SPOT_SEARCH_DIA_FRAG"

    override val mainLayoutIDs: Array<Int> = arrayOf(
        SpotifyArtistHolder.LAYOUT_ID
    )

    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    /**
     * The first request asks for page 0 with 10 items and an empty keyword. The endless-scroll
     * threshold set in onCreate is also 10.
     */
    override val superParams = SearchSuperParams().apply {
        page = 0
        size = 10
        searchKeyword = ""
    }

    override var dataStore: DistributionOnBoardingStore? = null
    /**
     * Built from superParams on first access. onCreate stores the same instance in dataStore, and
     * getData and searchContent use it directly.
     */
    private val distributionOnBoardingStore: DistributionOnBoardingStore by lazy {
        DistributionOnBoardingStore(superParams)
    }

    companion object {

        private const val NAME = "SpotifyUserSearchScreen"
        private const val TAG = "SPOT_SEARCH_DIA_FRAG"

        fun newInstance(): SearchSpotifyUserDialogFragment {
            return SearchSpotifyUserDialogFragment()
        }

        /**
         * It lives in the companion, so every instance shares one subject, and so does any code
         * that reaches it through getOnArtistSelected. A PublishSubject replays nothing, so only
         * current subscribers see an emission.
         */
        private val onArtistSelected: PublishSubject<NullableObservable<SpotifyArtistModel>> = PublishSubject.create()

        fun getOnArtistSelected(): PublishSubject<NullableObservable<SpotifyArtistModel>> {
            return onArtistSelected
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataStore = distributionOnBoardingStore

        adapter = GalvoToAdapter(ArrayList()).apply {
            mode = 1
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@SearchSpotifyUserDialogFragment, LoaderHolder())
        }

        messagePlaceholder = MessagePlaceHolder(
            Placeholder(
                title = R.string.lb_no_users_match_your_search
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // New loads come from the search field instead of the pull gesture.
        fragmentPullRefresh?.disablePullToRefresh()
        setToolbar()
        addArtistSelectedObservable()
    }

    override fun onResume() {
        super.onResume()

        searchEditText?.postDelayed(focusSearchRunnable, 300L)
    }

    override fun onPause() {
        super.onPause()

        searchEditText?.removeCallbacks(focusSearchRunnable)
        activity?.hideKeyboard(searchEditText)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Tell listeners the screen closed without a selection
        if (!closeReported && activity?.isChangingConfigurations != true) {
            onArtistSelected.onNext(NullableObservable(null))
        }
    }

    override fun getData() {
        val disposable = distributionOnBoardingStore.fetchDataAsyncSingle()
            .subscribe({ artists: List<SpotifyArtistModel> ->
                Log.d(TAG, "getData::success")
                // Wraps each artist in a SpotifyArtistHolder. Updating the adapter, tracking ids
                // and showing the empty-result placeholder are left to handleSuccess.
                artists.handleSuccess(activity, adapter, dataIds, messagePlaceholder) { it.map { artist -> SpotifyArtistHolder(artist) } }
            }, { throwable: Throwable ->
                Log.d(TAG, "getData::error")
                throwable.handleObsError(context, this, adapter, mainLayoutIDs, messagePlaceholder)
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun setToolbar() {
        navigationCallbacks?.let { callbacks ->
            callbacks.setToolbarTitle(R.string.empty.idToString(context))
            callbacks.toolbar?.let { toolbar ->
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.menu_search)
                searchEditText = toolbar.menu.run {
                    findItem(R.id.actionSearchBar)?.actionView?.findViewById<EditText>(R.id.searchBarEditText)
                }
                searchEditText?.observeFocusToOpenKeyboard(activity, this)?.let {
                    // These subscriptions are view-scoped because the field is looked up again
                    // each time the view is created.
                    onCreateViewCompositeDisposable?.add(it)
                }
                searchEditText?.observeTextChange { searchContent(it) }?.let {
                    onCreateViewCompositeDisposable?.add(it)
                }
            }
        }
    }

    private fun addArtistSelectedObservable() {
        // Any emission, including the empty one, pops this screen. observeOn runs the pop on the
        // main thread, whatever thread emitted.
        val disposable = onArtistSelected.observeOn(AndroidSchedulers.mainThread()).subscribe {
            closeReported = true
            navigationCallbacks?.popFragment()
        }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun searchContent(query: String) {
        // If the same keyword arrives twice, the method returns early, so the list is not cleared
        // and reloaded for an unchanged query.
        if (distributionOnBoardingStore.params?.searchKeyword == query) return

        // Ends any pending load-more state before the list is cleared. loadStartUp then loads
        // again with the new keyword.
        adapter?.onLoadMoreComplete(null)
        distributionOnBoardingStore.params?.searchKeyword = query
        clearData()
        adapter?.loadStartUp()
    }

}
