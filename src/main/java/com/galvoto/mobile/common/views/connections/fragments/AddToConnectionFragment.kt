/*
 * Shows a paged, searchable list of followed connections, and lets the user add each one to, or
 * remove it from, a single connection list passed in through the arguments. newInstance packs the
 * list's id, count and name into a Bundle, and onCreate unpacks them and builds the adapter with a
 * search header and endless scrolling. onViewCreated then attaches the list and pull to refresh
 * and runs the first getData. Typing resets paging and reloads. A tap on a row changes the row's
 * membership at once, posts the change, and undoes it if the post fails.
 */
package com.galvoto.mobile.common.views.connections.fragments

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
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.holders.AddToConnectionHolder
import com.galvoto.mobile.common.views.connections.models.Connection
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.store.ConnectionStore
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.SearchHeaderHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AddToConnectionFragment : FilteredFragment<Connection, ConnectionsRequestsAPI.Params>(),
        SearchCallbacks {

    private lateinit var searchHeader: SearchHeaderHolder
    /**
     * Stays null only if no arguments were set, and getData fetches nothing while it is null.
     */
    private var connectionId: Int? = null
    private var connectionName : String? = null
    /**
     * Tracks the list's member count, moving by one on each toggle; if it is null, the ?.plus and
     * ?.minus calls keep it null.
     */
    var connectionCountId : Int? = null


    companion object {
        private const val NAME = "AddToConnectionScreen"
        private const val TAG = "ADD_PLAYLIST_FRAG"

        private const val KEY_CONNECTION_ID = "CONNECTION_KEY_ID"
        private const val KEY_CONNECTION_COUNT = "CONNECTION_KEY_COUNT"
        private const val KEY_CONNECTION_NAME = "CONNECTION_KEY_NAME"

        /**
         * A null id or count is stored as 0, while a null name stays null and later makes every
         * row tap do nothing.
         */
        fun newInstance(connection: ConnectionList): AddToConnectionFragment {
            return AddToConnectionFragment().apply {
                val bundle = Bundle()
                bundle.putInt(KEY_CONNECTION_ID, connection.id ?: 0)
                bundle.putInt(KEY_CONNECTION_COUNT, connection.count ?: 0)
                bundle.putString(KEY_CONNECTION_NAME, connection.name)
                arguments = bundle
            }
        }
    }

    override val tagName: String get() {
        return TAG
    }

    override val propertyName: String get() {
        return NAME
    }

    override val headerLayoutIDs: Array<Int> get() = arrayOf(SearchHeaderHolder.LAYOUT_ID)

    override val mainLayoutIDs: Array<Int> get() = arrayOf(R.layout.recyclerview_add_to_connection_item)

    override val mainLayout: Layouts get() = Layouts.PULL_REFRESH

    /**
     * Starts at page 0 with 20 items per page, asking only for connections with FOLLOWING status.
     */
    override var superParams = ConnectionsRequestsAPI.Params.build {
        this.page = 0
        this.size = 20
        this.retrieve = ConnectionsRequestsAPI.Status.FOLLOWING.value
    }

    /**
     * Property initializers run in declaration order, so this must stay below superParams to be
     * built from the configured params.
     */
    private val connectionStore = ConnectionStore(superParams)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            connectionId = it.getInt(KEY_CONNECTION_ID)
            connectionCountId = it.getInt(KEY_CONNECTION_COUNT)
            connectionName = it.getString(KEY_CONNECTION_NAME)
        }

        searchHeader = SearchHeaderHolder(activity, this, R.string.lb_search.idToString(context), this)

        // The search header is added first so it stays above the rows, and loading starts with a
        // LoaderHolder as soon as the adapter starts up.
        adapter = GalvoToAdapter(ArrayList()).apply {
            addItem(searchHeader)

            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@AddToConnectionFragment, LoaderHolder())
        }

        messagePlaceholder = MessagePlaceHolder(
                Placeholder(title = R.string.txt_no_musicians))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val basicConfig = mainCallbacks
        basicConfig?.setNavigationTitle(getString(R.string.lb_add_to_connection_list))

        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapter
        }

        fragmentPullRefresh.enablePullToRefresh(this)
        getData()
    }

    /**
     * Each result is mapped to an AddToConnectionHolder bound to the list id cId and the toggle
     * handler. The subscription goes into the onCreate disposable, so it can outlive a single
     * view.
     */
    override fun getData() {
        connectionId?.let { cId ->
            onCreateCompositeDisposable?.add(connectionStore.getConnections()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                handleSuccess(response) { newConnections ->
                                    newConnections.map { connection ->
                                        AddToConnectionHolder(mainCallbacks, connection, cId, this::onClickAddToConnection)
                                    }
                                }
                                // Runs only on success, so on an error nothing here stops the
                                // refresh spinner; only handleError is called.
                                fragmentPullRefresh.stopRefreshing()
                            },
                            { throwable ->
                                logD(TAG, throwable.message ?: "")
                                handleError(Exception(throwable))
                            }
                    ))
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard while the activity is still reachable, before the base class tears
        // the view down.
        activity?.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * An empty query sets keyword to null so the search is not filtered. Page goes back to 0, and
     * clearing the data before loadStartUp makes the new results replace the old ones.
     */
    override fun onTextChanged(text: String) {
        superParams?.apply {
            keyword = if (text.isEmpty()) null else text
            page = 0
        }

        clearData()
        adapter?.loadStartUp()
    }

    override fun onSearchTapped(searchWord: String) {
    }

    /**
     * Runs only when the list name is known. The action is chosen inside the builder, which also
     * changes the row at once. For example, if connection.list holds 5 and the count is 3, then 5
     * is removed, the count becomes 2 and REMOVE_USER is sent.
     */
    private fun onClickAddToConnection(position: Int, connection: Connection, connectionListId: Int) {
        val connectionName = this.connectionName ?: return
        val params = ConnectionsRequestsAPI.Params.build {
            id = connectionListId
            musicianId = connection.profile.idV2
            action = if (connection.list.contains(connectionListId)) {
                connection.list.remove(connectionListId)
                this@AddToConnectionFragment.connectionCountId = this@AddToConnectionFragment.connectionCountId?.minus(1)
                ConnectionsRequestsAPI.Action.REMOVE_USER.value
            } else {
                connection.list.add(connectionListId)
                this@AddToConnectionFragment.connectionCountId = this@AddToConnectionFragment.connectionCountId?.plus(1)
                ConnectionsRequestsAPI.Action.ADD_USER.value
            }
        }

        // Redraws the row before the server answers, so the toggle shows up at once.
        adapter?.notifyItemChanged(position)
        val disposable = connectionStore.postUserToConnection(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // On success, sends the list's name through
                            // ConnectionListDetailsFragment.onPostUserObservable.
                            ConnectionListDetailsFragment.onPostUserObservable.onNext(connectionName)
                        },
                        {
                            // Roll back the optimistic change made above
                            if (connection.list.contains(connectionListId)) {
                                connection.list.remove(connectionListId)
                                this@AddToConnectionFragment.connectionCountId = this@AddToConnectionFragment.connectionCountId?.minus(1)
                            } else {
                                connection.list.add(connectionListId)
                                this@AddToConnectionFragment.connectionCountId = this@AddToConnectionFragment.connectionCountId?.plus(1)
                            }
                            // After an ADD of list 5 takes the count from 3 to 4, a failure finds
                            // 5 present, removes it, and sets the count back to 3 before this
                            // redraw.
                            adapter?.notifyItemChanged(position)
                        }
                )
        // This is tied to the view's disposable, so a pending post is dropped when the view is
        // destroyed, and its rollback does not run.
        onCreateViewCompositeDisposable?.add(disposable)
    }
}
