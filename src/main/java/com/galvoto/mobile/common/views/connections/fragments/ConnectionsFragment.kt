/*
 * Shows connection lists in a two-column grid below a search header. onCreate sets up the header,
 * tap handling and a subscription to newly posted lists. onViewCreated installs the grid and calls
 * resetGrid, which clears the adapter, adds the header and calls getData. Each getData call
 * cancels the previous load and puts a loader at position 1. With no keyword in superParams it
 * adds the followers and following lists at positions 1 and 2, then loads custom lists; with a
 * keyword it loads only custom lists. onTextChanged writes the keyword into superParams, which
 * connectionStore was also built with, and reloads.
 */
package com.galvoto.mobile.common.views.connections.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.dialogs.PostConnectionDialogFragment
import com.galvoto.mobile.common.views.connections.holders.ConnectionsListHolder
import com.galvoto.mobile.common.views.connections.store.ConnectionStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.Placeholder
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ConnectionsFragment : StaticListFragment(), View.OnClickListener,
                            SearchCallbacks {

    /**
     * Each value is compared with a list model's type in getData to pick out the followers list
     * and the following list.
     */
    enum class Types(val value: String) {
        MY_FOLLOWERS("FOLLOWING_YOU"),
        FOLLOWING("YOU_FOLLOW")
    }

    private val NAME = "ConnectionsScreen"

    private val TAG = "CONNECTIONS_FRAG"

    private lateinit var searchHeader: SearchHeaderHolder
    private lateinit var messagePlaceHolder: MessagePlaceHolder

    val headerLayoutIDs = arrayOf(SearchHeaderHolder.LAYOUT_ID)
    /**
     * Shared state: this object is passed to ConnectionStore at construction and changed by
     * onTextChanged, and its keyword decides which branch getData takes.
     */
    val superParams = ConnectionsRequestsAPI.Params.build {
        retrieve = ConnectionsRequestsAPI.Status.SUMMARY.value
    }
    private val connectionStore = ConnectionStore(superParams)
    /**
     * Holds the latest load so that the next getData call can cancel it before starting another.
     */
    private var dataDisposable: Disposable? = null

    companion object {
        fun newInstance(): ConnectionsFragment {
            return ConnectionsFragment()
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts
        get() = Layouts.PULL_REFRESH_PLUS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchHeader = SearchHeaderHolder(
            activity,
            this,
            getString(R.string.lb_search),
            this)

        adapter.setLoadingMoreAtStartUp(true)
        // Returns true only when the tapped view is the list container of a ConnectionsListHolder
        // whose model is non-null, and then opens that list's details; any other tap returns
        // false.
        adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
            var clickHandled = false
            val item = adapter.getItem(position)
            val connectionListHolder = item as? ConnectionsListHolder
            if (view.id == R.id.connectionsListViewContainer && connectionListHolder != null) {
                connectionListHolder.model?.let {model ->
                    mainCallbacks?.pushFragment(ConnectionListDetailsFragment.newInstance(model))
                    clickHandled = true
                }
            }
            clickHandled
        }
        messagePlaceHolder = MessagePlaceHolder(Placeholder(title = R.string.txt_no_connections))

        addOnConnectionListCreatedOrUpdatedObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(getString(R.string.lb_connections))

        val layoutManager = GridLayoutManager(context, 2)
        // The header, placeholder and loader span both columns of the 2-span grid, while each list
        // holder takes one column, so lists appear two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.getItem(position)
                return when (item) {
                    is SearchHeaderHolder -> 2
                    is MessagePlaceHolder -> 2
                    is LoaderHolder -> {
                        2
                    }
                    else -> 1
                }
            }
        }

        fragmentRecyclerView?.apply {
            this.layoutManager = layoutManager
            adapter = this@ConnectionsFragment.adapter
        }

        fragmentPullRefresh.disablePullToRefresh()

        fragmentAddFloatingActionButton?.setOnClickListener(this)

        // Runs after the adapter is attached, so the first load starts with the header at position
        // 0.
        resetGrid()
    }

    override fun onDestroyView() {
        activity?.hideKeyboard()
        super.onDestroyView()
    }

    fun getData() {
        // The previous subscription is removed from the composite and disposed, so a slower, older
        // response cannot add items after a newer search has started.
        dataDisposable?.let { previous ->
            onCreateCompositeDisposable?.remove(previous)
            previous.dispose()
        }
        showLoader()

        // If there is no user id, -1 is sent.
        val userID = MainUser.getUserID() ?: -1
        val params = ConnectionsRequestsAPI.Params.build {
            this.userId = userID
        }

        superParams?.let {
            if (it.keyword.isNullOrEmpty()) {
                // Without a keyword the followers and following lists are added first, then the custom lists load
                val obs = connectionStore.getDefaultLists(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {lists ->
                        val myFollowers = lists.filter { model -> model.type == Types.MY_FOLLOWERS.value }.getOrNull(0)
                        val followingList = lists.filter { model -> model.type == Types.FOLLOWING.value }.getOrNull(0)

                        adapter.apply {
                            // These inserts follow the header at 0. When called on the main
                            // thread, showLoader has already put the loader at 1. Inserting
                            // followers at 1 moves the loader to 2, and inserting following at 2
                            // moves it to 3.
                            myFollowers?.let {model -> addItem(1, ConnectionsListHolder(R.string.lb_my_followers.idToString(context), model)) }
                            followingList?.let {model -> addItem(2, ConnectionsListHolder(R.string.lb_people_i_follow.idToString(context), model)) }
                        }

                        // flatMap makes the custom-list request only after the default lists have
                        // arrived and been added.
                        connectionStore.getCustomLists()
                    }.observeOn(AndroidSchedulers.mainThread()).subscribe({ obsData ->
                        obsData.handleObsSuccess(adapter, mutableSetOf(), messagePlaceHolder) {lists ->
                            hideLoader()
                            // A list without a name gets an empty title, and the loader is hidden
                            // once results are mapped.
                            lists.map { list ->  ConnectionsListHolder(list.name ?: "", list)}
                        }
                    }, {throwable ->
                        throwable.handleObsError(adapter, arrayOf(R.layout.recyclerview_connections_list), messagePlaceHolder)
                        // On failure, the error placeholder handling runs, the loader is removed
                        // and the error is logged under TAG.
                        hideLoader()
                        logD(TAG, "$throwable")
                    })
                dataDisposable = obs
                onCreateCompositeDisposable?.add(obs)
            }
            else {
                // With a keyword, the followers and following lists are skipped and only custom
                // lists are loaded.
                val obs = connectionStore.getCustomLists()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ obsData ->
                        obsData.handleObsSuccess(
                            adapter,
                            mutableSetOf(),
                            messagePlaceHolder
                        ) { lists ->
                            hideLoader()
                            lists.map { list ->  ConnectionsListHolder(list.name ?: "", list ) }
                        }
                    }, {throwable ->
                        throwable.handleObsError(adapter, arrayOf(R.layout.recyclerview_connections_list), messagePlaceHolder)
                        hideLoader()
                        logD(TAG, "$throwable")
                    })
                dataDisposable = obs
                onCreateCompositeDisposable?.add(obs)
            }
        }
    }

    private fun resetGrid() {
        // Removes every item, including any loader or placeholder, before the header is added
        // again at position 0.
        adapter.clear()

        adapter.addItem(searchHeader)

        getData()
    }

    override fun onTextChanged(text: String) {
        superParams?.let {
            // Empty text is stored as null, so getData's isNullOrEmpty check sees no keyword. The
            // page is reset to 0 so each new search starts from the first page.
            it.keyword = if (text.isEmpty()) null else text
            it.page = 0
        }

        // Keeps only items whose layout id is in headerLayoutIDs, so the search header stays while
        // lists, loader and placeholder are dropped before reloading.
        adapter.clearAllBut(*headerLayoutIDs)

        getData()
    }

    override fun onFloatingActionClicked() {
        mainCallbacks?.showFragment(PostConnectionDialogFragment.newInstance())
    }

    private fun addOnConnectionListCreatedOrUpdatedObservable() {
        // Every list created or updated through the dialog opens its details screen. The
        // subscription is tied to onCreateCompositeDisposable.
        PostConnectionDialogFragment.onConnectionResponse
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mainCallbacks?.pushFragment(ConnectionListDetailsFragment.newInstance(it))
            }
            .let {
                onCreateCompositeDisposable?.add(it)
            }
    }

    private fun showLoader() {
        activity?.runOnUiThread {
            // The loader goes directly below the search header. Each getData call adds one, so
            // repeated calls can stack several loaders.
            adapter.addItem(1, LoaderHolder())
        }
    }

    fun hideLoader() {
        activity?.runOnUiThread {
            // Removes every item with the loader layout, so loaders stacked by repeated getData
            // calls are all cleared at once.
            adapter.removeItemsOfType(LoaderHolder.LAYOUT_ID)
        }
    }

    override fun onSearchTapped(searchWord: String?) {

    }
}
