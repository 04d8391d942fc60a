/*
 * Shows one connection list as a search header, a list header with edit and delete buttons, and
 * paged connection rows fetched through connectionStore. onCreate reads the list from the
 * arguments, picks the retrieve value on the shared params, builds the adapter and subscribes to
 * follow, unfollow, post-user and list-update events. onViewCreated binds the recycler view and
 * starts the first fetch. Search text and pull-to-refresh both reuse the same params object. They
 * reset or reload the rows and then put the header rows back.
 */
package com.galvoto.mobile.common.views.connections.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.dialogs.PostConnectionDialogFragment
import com.galvoto.mobile.common.views.connections.holders.ConnectionItemHolder
import com.galvoto.mobile.common.views.connections.holders.ConnectionListHeaderHolder
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.store.ConnectionStore
import com.galvoto.models.Musician
import com.galvoto.models.Placeholder
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * onSearchTapped is empty, so only onTextChanged drives searching.
 */
class ConnectionListDetailsFragment : FilteredFragment<Connection, ConnectionsRequestsAPI.Params>(), View.OnClickListener, SearchCallbacks {
    override fun onSearchTapped(searchWord: String) {}

    /**
     * Null when the arguments lack a ConnectionList; most event handlers branch on its type.
     */
    var list: ConnectionList? = null
    private lateinit var searchHeader: SearchHeaderHolder
    /**
     * Assigned only when setupAdapter adds the list header, so while list is null every header
     * update is skipped.
     */
    private var headerHolder: ConnectionListHeaderHolder? = null
    private var mParams: ConnectionsRequestsAPI.Params? = null

    override val tagName = TAG
    override val propertyName = NAME
    override val headerLayoutIDs = arrayOf(SearchHeaderHolder.LAYOUT_ID, R.layout.recyclerview_connections_list_header)
    override val mainLayoutIDs = arrayOf(R.layout.recyclerview_connection_item)
    override val mainLayout = Layouts.PULL_REFRESH_PLUS

    /**
     * superParams reads mParams on each access; swapping it through setSuperParams does not
     * rebuild connectionStore.
     */
    override val superParams get() = mParams
    fun setSuperParams(params: ConnectionsRequestsAPI.Params?) {
        mParams = params
    }

    companion object {

        private const val TAG = "CONNECTION_LIST_DETAILS_FRAG"
        private const val NAME = "ConnectionListDetailsScreen"
        private const val KEY_LIST = "LIST_KEY"
        /**
         * Companion-level, so every live instance receives each emitted string; blank strings are
         * dropped by the subscriber.
         */
        val onPostUserObservable = PublishSubject.create<String>()

        fun newInstance(list: ConnectionList): ConnectionListDetailsFragment {
            val args = Bundle()
            val fragment = ConnectionListDetailsFragment()
            args.putParcelable(KEY_LIST, list)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        // Starts at page 0 with 20 items per page; this must run before the connectionStore
        // initializer that reads superParams.
        mParams = ConnectionsRequestsAPI.Params.build {
            page = 0
            size = 20
        }
    }

    /**
     * This initializer runs after the init block because Kotlin initializes in declaration order,
     * so superParams is non-null here only while init stays above it. The store is built
     * once, and a later setSuperParams call does not rebuild it.
     */
    private val connectionStore = ConnectionStore(superParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // searchHeader is lateinit and must exist before setupAdapter runs below, which adds it as
        // row 0.
        searchHeader = SearchHeaderHolder(activity, this, getString(R.string.lb_search), this)

        arguments?.let {
            // The as? cast yields null for a missing or foreign value. retrieve becomes the
            // FOLLOWER status for MY_FOLLOWERS, the FOLLOWING status for FOLLOWING, and otherwise
            // the list id as text, e.g. id 42 gives "42", or "" when list or id is null.
            list = (it.getParcelable<Parcelable>(KEY_LIST) as? ConnectionList).also { list ->
                superParams?.retrieve =
                    if (list?.type == ConnectionsFragment.Types.MY_FOLLOWERS.value)
                        ConnectionsRequestsAPI.Status.FOLLOWER.value
                    else if (list?.type == ConnectionsFragment.Types.FOLLOWING.value)
                        ConnectionsRequestsAPI.Status.FOLLOWING.value
                    else list?.id?.toString() ?: ""
            }
        }


        // The adapter starts empty and asks for more items at startup; the threshold of 10 and the
        // LoaderHolder progress row drive FlexibleAdapter's endless scrolling.
        adapter = GalvoToAdapter(mutableListOf()).also {
            it.setLoadingMoreAtStartUp(true)
            it.setEndlessScrollThreshold(10)
            it.setEndlessScrollListener(this, LoaderHolder())
        }

        // Only clicks on the list header's delete and edit buttons are acted on; every other view
        // or item returns false.
        adapter?.mItemClickListener = FlexibleAdapter.OnItemClickListener { view, position ->
            val adapterItem: IFlexible<*>? = adapter?.getItem(position)
            when (adapterItem) {
                is ConnectionListHeaderHolder -> {
                    when (view.id) {
                        R.id.deleteButton -> {
                            // Deletion runs only after the dialog's confirm callback fires, and
                            // only when the model has a non-null id.
                            MaterialAlertDialogBuilderHelper.showDefaultDeleteDialog(context, adapterItem.model.name ?: "") { _, _ ->
                                adapterItem.model.id?.let { id ->
                                    deleteConnection(id)
                                }
                            }
                            false
                        }
                        R.id.editButton -> {
                            // The edit dialog reports its result through onConnectionResponse,
                            // which addOnConnectionListCreatedOrUpdatedObservable applies to the
                            // header.
                            mainCallbacks?.showFragment(PostConnectionDialogFragment.newInstance(adapterItem.model))
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }

        // Header rows are added before any fetch, so connection rows land after positions 0 and 1.
        setupAdapter()

        messagePlaceholder = MessagePlaceHolder(Placeholder(null, null, subtitle = R.string.txt_no_musicians))

        // All four subscriptions go into onCreateCompositeDisposable, tying their lifetime to that
        // container.
        addUnfollowObservable()
        addFollowObservable()
        addOnPostUserObservable()
        addOnConnectionListCreatedOrUpdatedObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return R.layout.fragment_recycler_view_plus.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(getString(R.string.lb_connection_list))
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ConnectionListDetailsFragment.adapter
        }
        fragmentPullRefresh.enablePullToRefresh(this)

        // Both branches fetch. Only custom lists, whose retrieve is an id, wire the add button to
        // this click listener; follower and following lists hide it.
        if (superParams?.retrieve == ConnectionsRequestsAPI.Status.FOLLOWER.value ||
                superParams?.retrieve == ConnectionsRequestsAPI.Status.FOLLOWING.value) {
            fragmentAddFloatingActionButton?.hide()
            getData()
        } else {
            fragmentAddFloatingActionButton?.setOnClickListener(this)
            getData()
        }
    }

    override fun onDestroyView() {
        activity?.let {
            it.hideKeyboard()
        }
        super.onDestroyView()
    }

    /**
     * Empty text sets keyword to null rather than "". page returns to 0, so results restart from
     * the first page after clearData empties the rows.
     */
    override fun onTextChanged(text: String) {
        superParams?.apply {
            keyword = if (text.isEmpty()) null else text
            page = 0
        }
        clearData()
        adapter?.loadStartUp()
    }

    /**
     * Inside with(connectionStore), unqualified names resolve against the store first. That is why
     * fragment members below are qualified with this@ConnectionListDetailsFragment.
     */
    override fun getData(): Unit = with(connectionStore) {

        onCreateCompositeDisposable?.add(
                getConnections()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ connections ->
                            handleSuccess(connections) { newConnections ->
                                newConnections.map { ConnectionItemHolder(mainCallbacks, it, list) }
                            }
                            // The refresh spinner is stopped on both success and error, so a
                            // failed fetch does not leave it spinning.
                            this@ConnectionListDetailsFragment.fragmentPullRefresh.stopRefreshing()
                        }, { throwable ->
                            this@ConnectionListDetailsFragment.handleError(java.lang.Exception(throwable))
                            this@ConnectionListDetailsFragment.fragmentPullRefresh.stopRefreshing()
                        })
        )
    }

    override fun onRefresh() {
        super.onRefresh()
        // Re-adds the header rows if the refresh cleared them.
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter?.apply {
            // Checking positions 0 and 1 before adding keeps repeated calls from duplicating
            // headers. The list header is added only when list is non-null, and each add replaces
            // headerHolder.
            if (getItem(0) == null || getItem(0) !is SearchHeaderHolder) addItem(searchHeader)
            if (getItem(1) == null || getItem(1) !is ConnectionListHeaderHolder) list?.let { l -> addItem(ConnectionListHeaderHolder(l).also { headerHolder = it }) }
        }
    }

    override fun onFloatingActionClicked() {
        // Navigation happens only when list is set and mainCallbacks is a NavigationCallbacks.
        list?.let {
            (mainCallbacks as? NavigationCallbacks)?.pushFragment(AddToConnectionFragment.newInstance(it))
        }
    }

    private fun addOnConnectionListCreatedOrUpdatedObservable() {
        onCreateCompositeDisposable?.add(
                PostConnectionDialogFragment.onConnectionResponse
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The header model is updated in place and then redrawn through
                            // updateItem.
                            headerHolder?.apply {
                                model.update(it)
                                adapter?.updateItem(this)
                            }
                        }
        )
    }

    private fun addUnfollowObservable() {
        onCreateCompositeDisposable?.add(
                Musician.unFollow
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Only a FOLLOWING list reacts. The event value is matched against
                            // each row's profile.idV2, and just the first match is removed.
                            if (list?.type == ConnectionsFragment.Types.FOLLOWING.value) {
                                adapter?.apply {
                                    val holderToRemove = currentItems.filterIsInstance<ConnectionItemHolder>().firstOrNull { item ->
                                        item.model.profile.idV2 == it
                                    }
                                    holderToRemove?.let {
                                        removeItem(getGlobalPositionOf(it))
                                    }
                                }
                                headerHolder?.apply {
                                    // The new count is derived from list.count, e.g. 5 becomes 4;
                                    // a null count passes null to update.
                                    model.update(list?.count?.minus(1))
                                    adapter?.updateItem(this)
                                }
                            }
                        }
        )
    }

    private fun addFollowObservable() {
        onCreateCompositeDisposable?.add(
                Musician.follow
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A follow only bumps the header count, e.g. 5 becomes 6; no row is
                            // added here.
                            if (list?.type == ConnectionsFragment.Types.FOLLOWING.value) {
                                headerHolder?.apply {
                                    model.update(list?.count?.plus(1))
                                    adapter?.updateItem(this)
                                }
                            }
                        }
        )
    }


    private fun addOnPostUserObservable() {
        onCreateCompositeDisposable?.add(
                ConnectionListDetailsFragment.onPostUserObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Blank values are ignored before touching the header.
                            if (it.isBlank()) return@subscribe

                            headerHolder?.apply {
                                // Updates the header model, then onRefresh reloads the rows and
                                // restores the header rows before the header is redrawn.
                                model.update(it)
                                onRefresh()
                                adapter?.updateItem(this)
                            }
                        }
        )
    }

    private fun deleteConnection(id: Int) {
        // Builds fresh params rather than using superParams, so the list's paging and keyword
        // state are untouched.
        val params = ConnectionsRequestsAPI.Params.build {
            this.id = id
            action = ConnectionsRequestsAPI.Action.DELETE.value
        }
        onCreateCompositeDisposable?.add(
                connectionStore.deleteConnectionList(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A successful delete leaves the screen; a failure shows an error
                            // toast carrying the localized message.
                            mainCallbacks?.popFragment()
                        }, {
                            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                        })
        )
    }
}
