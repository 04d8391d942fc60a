/*
 * Shows one musician's followers as a searchable, pull-to-refresh, endlessly scrolling list. The
 * musician id travels in the fragment arguments and is copied into the shared superParams in
 * onCreate, which also builds the adapter with a search header and loader row. getData sends
 * whatever superParams holds at that moment, turns each parsable result into a FollowerHolder row
 * and reports failures as an Exception. Typing in the search header rewrites the keyword, rewinds
 * to page 0, clears the list and reloads from the start.
 */
package com.galvoto.mobile.profile

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.profile.holders.FollowerHolder
import com.galvoto.models.Musician
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder

class FollowersFragment : FilteredFragment<Musician, ConnectionsRequestsAPI.Params>(), SearchCallbacks {

    companion object {

        private const val NAME = "FollowersScreen"
        private const val TAG = "FOLLOWERS_FRAGMENT"

        /**
         * The bundle is expected to carry KEY_MUSICIAN_ID in the form written by getExtras.
         */
        fun newInstance(bundle: Bundle): FollowersFragment {
            val fragment = FollowersFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(musicianId: Int): FollowersFragment =
                newInstance(getExtras(musicianId))

        private const val KEY_MUSICIAN_ID = "KEY_MUSICIAN_ID"
        /**
         * For example, newInstance(42) yields a bundle with KEY_MUSICIAN_ID = 42, which onCreate
         * reads back.
         */
        fun getExtras(musicianId: Int): Bundle = Bundle().apply {
            putInt(KEY_MUSICIAN_ID, musicianId)
        }
    }

    override val isPrivate: Boolean = false
    private var musicianId: Int? = null
    override val tagName: String = TAG
    override val mainLayoutIDs: Array<Int> = arrayOf(R.layout.recyclerview_follower)
    override val headerLayoutIDs: Array<Int> = arrayOf(SearchHeaderHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    override val propertyName: String = NAME
    /**
     * Mutable request state: userId is filled in onCreate, keyword and page are rewritten by
     * onTextChanged, and getData sends the current values.
     */
    override var superParams: ConnectionsRequestsAPI.Params? = ConnectionsRequestsAPI.Params.build {
        page = 0
        size = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        musicianId = arguments?.getInt(KEY_MUSICIAN_ID)
        // When there are no arguments, musicianId stays null and userId becomes -1.
        superParams?.userId = musicianId ?: -1

        adapter = GalvoToAdapter(ArrayList()).apply {
            // The header gets this fragment as its search callbacks, so typing reaches
            // onTextChanged.
            this.addItem(SearchHeaderHolder(this@FollowersFragment.activity, this@FollowersFragment, getString(R.string.lb_search),this@FollowersFragment))
            this.setLoadingMoreAtStartUp(true)
            this.setEndlessScrollThreshold(5)
            // This fragment is the endless-scroll listener, with a LoaderHolder as the loading
            // row; getData is not called directly anywhere in this file.
            this.setEndlessScrollListener(this@FollowersFragment, LoaderHolder())
        }

        // The subtitle is swapped in onTextChanged depending on whether a search term is active.
        messagePlaceholder = MessagePlaceHolder(placeholder = Placeholder(
            drawableRes = R.drawable.ic_user_01_line_24,
            subtitle = R.string.txt_no_followers,
            drawableTintColor = R.color.appTertiaryColor
        ),
                minHeight = R.dimen.placeholderMediumHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_followers.idToString(context))
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FollowersFragment.adapter
        }
        fragmentPullRefresh.enablePullToRefresh(this)
    }

    override fun onDestroyView() {
        activity?.hideKeyboard()
        super.onDestroyView()
    }

    override fun getData() {
        // Without params no request is made.
        val superParams = this.superParams ?: return
        // mapNotNull drops items for which Musician.initWith returns null; 20 raw items with 2
        // unparsable give 18 followers.
        val disposable = ConnectionsRequestsAPI.getFollowers(superParams)
                .map { result -> result.mapNotNull { Musician.initWith(it) } }
                .subscribe({ followers ->
                    fragmentPullRefresh.stopRefreshing()
                    // The spinner is stopped on both paths; handleSuccess receives a builder
                    // turning each new follower into a FollowerHolder row.
                    handleSuccess(followers) { newFollowers ->
                        newFollowers.map { FollowerHolder(this@FollowersFragment.activity, it) }
                    }
                }, { throwable ->
                    fragmentPullRefresh.stopRefreshing()
                    handleError(Exception(throwable))
                })
        // The subscription is tracked only when onCreateCompositeDisposable is non-null.
        onCreateCompositeDisposable?.add(disposable)
    }


    override fun onTextChanged(text: String) {
        // An empty search shows the plain no-followers text, otherwise the search-specific one.
        messagePlaceholder?.model?.subtitle = if (text.isEmpty())
            R.string.txt_no_followers else R.string.txt_no_followers_search
        superParams?.keyword = text
        // Paging restarts with the new keyword: after scrolling to page 3, typing "ab" requests
        // page 0 filtered by "ab".
        superParams?.page = 0
        clearData()
        adapter?.loadStartUp()
    }

    override fun onSearchTapped(searchWord: String) {
    }

}
