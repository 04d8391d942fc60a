/*
 * Shows a paginated list of message threads in a pull-to-refresh recycler view. Pages come from
 * MessagesThreadStore, either as a plain fetch or as a search, depending on whether
 * superParams.searchTerm is blank. onCreate builds the adapter and placeholder and subscribes to
 * three streams: websocket messages, sheet deletions and thread updates. These subscriptions live
 * in onCreateCompositeDisposable, so they outlast view recreation. Page loads go to
 * onCreateViewCompositeDisposable instead. Endless scrolling drives onLoadMore, while text changes
 * and login changes reset the params, clear the data and restart loading through loadStartUp.
 */
package com.galvoto.messages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.common.extensions.isInvalidSearch
import com.galvoto.api.messages.MessageRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.messages.holders.MessageThreadHolder
import com.galvoto.messages.models.MessageThread
import com.galvoto.messages.sheets.MessagesThreadSheetFragment
import com.galvoto.messages.store.MessagesThreadStore
import com.galvoto.models.Placeholder
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses must supply searchTerm; the requests themselves read the search term held in
 * superParams.
 */
abstract class CommonMessagesFragment : FilteredFragment<MessageThread, MessageRequests.Params>(), SearchCallbacks, View.OnClickListener {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayout: Layouts = Layouts.PULL_REFRESH_PLUS
    override val mainLayoutIDs: Array<Int> = arrayOf(MessageThreadHolder.LAYOUT_ID)
    /**
     * This single params object is handed to the store below, and the fragment later mutates its
     * page, size and searchTerm before requesting data.
     */
    override val superParams: MessageRequests.Params = MessageRequests.Params.build { }
    private val messagesThreadStore: MessagesThreadStore = MessagesThreadStore(superParams)
    override val dataStore: StoreCallbacks<MessageThread, MessageRequests.Params> = messagesThreadStore
    /**
     * Read only when MessageThreadHolder instances are created, so changing it affects rows built
     * afterwards, not rows already shown.
     */
    var isLightTheme: Boolean = false


    abstract var searchTerm: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = GalvoToAdapter(arrayListOf<IFlexible<*>>())
        // Loading at start-up makes the adapter call onLoadMore for the first page. The endless
        // listener then fires again when scrolling comes within 10 items of the end.
        adapter.setLoadingMoreAtStartUp(true)
        adapter.setEndlessScrollThreshold(10)
        adapter.setEndlessScrollListener(this, LoaderHolder())
        this.adapter = adapter

        // The placeholder is built once and reused; mainUserLogged later changes its subtitle in
        // place.
        messagePlaceholder = MessagePlaceHolder(
                Placeholder(
                        R.drawable.ic_message_square_line_24,
                        subtitle = R.string.txt_no_conversations_search
                ),
                R.dimen.placeholderFullscreenHeight
        )

        // Registered here rather than in onViewCreated, so each stream is subscribed once per
        // fragment instance.
        addMessagesObserver()
        addDeleteMessageThreadObservable()
        addDeleteMessageObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new view starts unfiltered, whatever search term a previous view left behind.
        superParams?.searchTerm = ""


        // Reads the adapter's current rows, which survive view recreation. On the first creation
        // there are none, so an empty list is passed.
        checkNewMessages()
        mainCallbacks?.setNavigationTitle(" ")
        val manager = LinearLayoutManager(context)

        fragmentRecyclerView?.run {
            layoutManager = manager
            adapter = this@CommonMessagesFragment.adapter
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
        }

        fragmentPullRefresh?.also { it.enablePullToRefresh(this) }

        val addButton = fragmentAddFloatingActionButton;
        addButton?.setImageResource(R.drawable.ic_plus_add_line_24);
        addButton?.setOnClickListener(this)

        // The flag lives in the companion object and is shared by every instance. It is cleared
        // before refreshing, so a set flag causes exactly one refresh.
        if (isFlagToRefresh) {
            isFlagToRefresh = false
            onRefresh()
        }
    }

    // Moves threads that received a newer websocket message near the top of the list.
    private fun addMessagesObserver() {
        // skip(1) drops the first emission this subscriber receives, so only later batches are
        // applied to the list.
        val disposable = MessageWrapper.webSocketManager.repoMessages.observable.skip(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    it.forEach { message ->
                        if (dataIds.contains(message.threadId)) {
                            // Messages whose threadId is not in dataIds are ignored, so only
                            // threads already loaded are moved.
                            val item = adapter?.currentItems?.firstOrNull { (it as? MessageThreadHolder)?.model?.id == message.threadId } as? MessageThreadHolder
                            val date = item?.model?.lastMessage?.date
                            // The last message is replaced only when it is newer or absent. The
                            // row is moved to the top area either way.
                            if (date == null || message.date > date) {
                                item?.model?.lastMessage = message
                            }
                            adapter?.also { adapter ->
                                item?.also {
                                    val index = adapter.getGlobalPositionOf(it)
                                    adapter.removeItem(index)
                                    // The row is reinserted at position 1. For example, a thread
                                    // at position 5 is removed and added at 1, and the rows
                                    // formerly at 1 to 4 each shift down by one.
                                    adapter.addItem(1, it)
                                }
                            }
                        }
                    }
                    // The whole range is rebound after each batch, so an updated lastMessage is
                    // drawn even for rows that did not change position.
                    adapter?.also { adapter ->
                        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                    }
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addDeleteMessageThreadObservable() {
        // Each id is deleted through the store and then mapped back to itself, so the subscriber
        // knows which row to remove. A failed deletion shows an error and is skipped, so later
        // deletions are still observed.
        val disposable = MessagesThreadSheetFragment.deleteConversation.flatMapMaybe { id ->
            messagesThreadStore.deleteConversation(id).map { id }.toMaybe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))) }
                    .onErrorComplete()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ id ->
            if (dataIds.contains(id)) {
                // If no holder matches, return@subscribe ends handling for this id, and the
                // placeholder check is skipped.
                adapter?.also { adapter ->
                    val item = adapter.currentItems.filterIsInstance<MessageThreadHolder>()
                            .firstOrNull { it.model.id == id } ?: return@subscribe
                    val index = adapter.getGlobalPositionOf(item)
                    adapter.removeItem(index)
                }
                addEmptyPlaceholderIfNecessary()
            }
        }, {
            // Errors from individual deletions are completed inside flatMapMaybe, so this handler
            // only sees failures of the outer stream, which end the subscription.
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
        })
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Each emission pairs a thread id with its new last message. A null message removes the row, a
     * non-null one updates the row in place, and a null id is ignored.
     */
    private fun addDeleteMessageObservable() {
        val disposable = MessageThreadFragment.getMessageThreadUpdated().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val threadId = it.first
            val lastMessage = it.second
            if (threadId != null && lastMessage == null) {
                adapter?.also { adapter ->
                    adapter.currentItems?.let { items ->
                        val item = items.filterIsInstance<MessageThreadHolder>().firstOrNull { it.model.id == threadId } ?: return@subscribe
                        this.adapter?.run {
                            val index = this.getGlobalPositionOf(item)
                            this.removeItem(index)
                        }
                        // Shows the empty placeholder if that removal left the list empty.
                        addEmptyPlaceholderIfNecessary()
                    }
                }
            } else if (threadId != null && lastMessage != null) {
                adapter?.also { adapter ->
                    adapter.currentItems?.let { items ->
                        val item = items.filterIsInstance<MessageThreadHolder>().firstOrNull { it.model.id == threadId } ?: return@subscribe
                        item.model.lastMessage = it.second
                        this.adapter?.run {
                            val index = this.getGlobalPositionOf(item)
                            this.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Results are appended through handleSuccess. Errors that count as an invalid search only stop
     * the refresh indicator and show nothing.
     */
    private fun searchMessage() {
        val disposable = messagesThreadStore.searchMessage().observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fragmentPullRefresh?.stopRefreshing()
                    handleSuccess(it) { threads -> threads.map { MessageThreadHolder(mainCallbacks, it, isLightTheme) } }
                }, {
                    val exc = Exception(it)
                    fragmentPullRefresh?.stopRefreshing()
                    if (!exc.isInvalidSearch()) {
                        handleError(exc)
                    }
                })
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Sends at most the first 20 loaded threads to the store to look for newer activity.
     */
    private fun checkNewMessages() {

        val dataToCheck = adapter?.currentItems
                ?.filterIsInstance<MessageThreadHolder>()?.take(20)
                ?.map { it.model }.orEmpty()

        val disposable = messagesThreadStore.fetchNewMessages(dataToCheck)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty result leaves the list untouched. A non-empty one replaces the
                    // whole list, and any error is ignored.
                    if (it.isEmpty()) return@subscribe

                    fragmentPullRefresh?.stopRefreshing()
                    clearData()
                    handleSuccess(it) { threads -> threads.map { MessageThreadHolder(mainCallbacks, it, isLightTheme) } }
                }, { })
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * On connect, the params are reset to the first-page state (page -1, size 20) and loadStartUp
     * triggers onLoadMore. Any other status clears the list and shows the placeholder instead.
     */
    override fun mainUserLogged(status: LoginStatus) {
        if (status === LoginStatus.Connected) {
            this.superParams?.apply {
                searchTerm = ""
                page = -1
                size = 20
            }
            clearData()
            adapter?.loadStartUp()
        } else {
            this.superParams?.searchTerm = ""
            clearData()
            adapter?.also { adapter ->
                messagePlaceholder?.also {
                    // This overwrites the shared placeholder's subtitle, which stays in place for
                    // later uses of the placeholder.
                    it.model.subtitle = R.string.txt_no_conversations
                    adapter.addItem(it)
                }
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
        }
    }


    /**
     * Results and placeholders are handled by handleObsSuccess, which is given dataIds to work
     * with. On failure, checkServerError receives a lambda that calls getData again.
     */
    override fun getData() {
        val disposable = messagesThreadStore.fetchDataAsyncSingle().observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideMessage()
                    fragmentPullRefresh?.stopRefreshing()
                    it.handleObsSuccess(adapter, dataIds, messagePlaceholder) { threads -> threads.map { MessageThreadHolder(mainCallbacks, it, isLightTheme) } }
                }, {
                    fragmentPullRefresh?.stopRefreshing()
                    val exc = Exception(it)
                    handleError(exc)
                    checkServerError(exc) { getData() }
                })
        onCreateViewCompositeDisposable?.add(disposable)
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Before any page has loaded there is no pagination, and the first page is requested with
        // the current page setting.
        val pagination = messagesThreadStore.pagination
        // For example, a pagination with pageNumber 2 that is not the last page sets page to 3
        // before the request.
        if (pagination == null || !pagination.isLastPage) {
            if (pagination != null) superParams.page = pagination.pageNumber + 1
            if (superParams.searchTerm.isNotBlank()) {
                searchMessage()
            } else {
                getData()
            }
        } else {
            // On the last page, completing with null stops the loader row without adding items.
            adapter?.also { it.onLoadMoreComplete(null) }
        }
    }

    override fun onSearchTapped(searchWord: String) {}

    /**
     * Adapter changes are posted to the UI thread whichever thread delivers the text. Identical
     * text causes no reload, while new text resets to the first page and restarts loading.
     */
    override fun onTextChanged(text: String) {
        val superParams = superParams
        activity?.runOnUiThread {
            if (superParams.searchTerm.compareTo(text) != 0) {
                superParams.searchTerm = text
                superParams.page = -1
                clearData()
                adapter?.loadStartUp()
            }
        }
    }

    companion object {
        private const val NAME: String = "MessagesScreen"
        private const val TAG: String = "MESSAGES_FRAGMENT"
        /**
         * Set from outside the fragment. onViewCreated consumes it to force one refresh.
         */
        var isFlagToRefresh = false


    }
}
