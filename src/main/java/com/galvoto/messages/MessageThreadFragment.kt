/*
 * Shows one conversation as a reversed, day-sectioned message list, loads older pages through
 * MessagesStore as the user scrolls, and sends new messages. onCreate reads the arguments, works
 * out the other participant, fills the request params, builds the adapter and subscribes to the
 * socket, delete-message and delete-conversation streams for the fragment's whole lifetime.
 * onViewCreated wires the views and the retry stream, which are tied to the view's lifetime. A
 * sent message is added right away as a temporary row and later swapped for the server copy or
 * given a retry action. Changes to the thread's newest message are emitted on the companion
 * subject messageThreadUpdated as (thread id, message) pairs.
 */
package com.galvoto.messages

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.common.extensions.dateNow
import com.galvoto.api.messages.MessageRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.disablePullToRefresh
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.isSameDay
import com.galvoto.global.extensions.toStringServerFormat
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.messages.databinding.FragmentMessageThreadBinding
import com.galvoto.messages.holders.MessageRecipientHolder
import com.galvoto.messages.holders.MessageSectionHolder
import com.galvoto.messages.holders.MessageSelfHolder
import com.galvoto.messages.listener.ClearEditTextOnTouchListener
import com.galvoto.messages.listener.HideKeyboardOnFocusChangeListener
import com.galvoto.messages.models.Mention
import com.galvoto.messages.models.MessageSection
import com.galvoto.messages.models.MessageThread
import com.galvoto.messages.sheets.MessageOptionsSheetFragment
import com.galvoto.messages.sheets.MessagesThreadSheetFragment
import com.galvoto.messages.store.MessagesStore
import com.galvoto.messages.store.MessagesThreadStore
import com.galvoto.messages.views.MentionsRecyclerView
import com.galvoto.models.Musician
import com.galvoto.models.images.Avatar
import com.galvoto.models.messages.Message
import com.galvoto.models.musician.Member
import com.galvoto.models.musician.Profile
import com.galvoto.views.holders.LoaderHolder

import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Date

/**
 * Acts as its own click, editor-action and menu listener, so the send button, the keyboard send
 * key and the toolbar menu all lead back to methods of this class.
 */
class MessageThreadFragment : MentionsFragment<Message, MessageRequests.Params>(),
    TextView.OnEditorActionListener, View.OnClickListener, MenuProvider {

    /**
     * Set from the binding in onViewCreated, before the super call, so they already hold the views
     * while it runs.
     */
    override var inputField: EditText? = null
    override var mentionsView: MentionsRecyclerView? = null

    override val tagName: String get() = TAG
    override val propertyName: String get() = NAME
    override val mainLayout = Layouts.CUSTOM
    private var isLightTheme: Boolean = false

    /**
     * A conversation arrives in one of three shapes, matching the getExtras overloads: a full
     * MessageThread, a bare thread id, or only the other user's id, name and avatar. The
     * participant fields are also overwritten later from thread members or fetched messages.
     */
    private var messageThreadId: Int? = null
    private var messageToUserId: Int? = null
    private var messageToUserDisplayName: String? = null
    private var messageToUserAvatar: Avatar? = null
    private var messageThread: MessageThread? = null

    /**
     * Starts as a List request; setUpParams later adds the thread and user ids to this same
     * object.
     */
    override var superParams: MessageRequests.Params = MessageRequests.Params.build{ action(MessageRequests.Action.List) }
    /**
     * Property initializers run in declaration order, so the store is given the params object
     * built on the line above.
     */
    private val messagesStore = MessagesStore(superParams)

    private var hasMore = true
    /**
     * Makes the unread-count refresh in getData run after the first successful fetch only.
     */
    private var isNotRequested = true

    private var isViewLoaded = false
    /**
     * Nulled in onDestroyView, so every later use goes through a safe call or an early return.
     */
    private var binding: FragmentMessageThreadBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Int keys are checked with containsKey because getInt returns 0 for a missing key; this
        // way an absent id becomes null and not id 0.
        arguments?.apply {
            messageThread = getParcelable(KEY_MESSAGE_THREAD)
            messageToUserId = if(containsKey(KEY_MUSICIAN_ID)) getInt(KEY_MUSICIAN_ID) else null
            messageToUserDisplayName = getString(KEY_MUSICIAN_NAME)
            messageThreadId =  if(containsKey(KEY_MESSAGE_THREAD_ID)) getInt(KEY_MESSAGE_THREAD_ID) else null
            messageToUserAvatar = getParcelable(KEY_AVATAR)
            isLightTheme = getBoolean(KEY_IS_LIGHT_THEME)
        }

        // The other participant of the thread, i.e. the first user who is not the main user
        messageThread?.let { thread ->
            updateMessageToUserInfo(
                    thread.users?.firstOrNull { user ->
                        user.user.idV2 != MessageWrapper.mainUser.userIdV2
                    }?.user
            )
        }

        // The store gets both forms of the thread, the object and the bare id, whichever of them
        // is non-null.
        messagesStore.setMessageThread(messageThread, messageThreadId)

        // Must run after the arguments and the participant lookup above, because it reads
        // messageThread, messageThreadId and messageToUserId.
        setUpParams()

        // Loading at startup is on, so the first page is requested through onLoadMore, which calls
        // getData, and not by a direct call; a threshold of 10 asks for the next page as the end
        // of the list gets near.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@MessageThreadFragment, LoaderHolder())
        }

        // Observations
        addWebsocketObservable()
        // These go into onCreateCompositeDisposable and not the view one, so they stay active
        // across view recreation.
        addDeleteMessageObservable()
        addDeleteMessageThreadObservable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentMessageThreadBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        inputField = binding?.inputEditText
        mentionsView = binding?.mentionsRecyclerView

        messagePlaceholderView = fragmentPlaceholderView
        messageMainContainer = fragmentPullRefresh

        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh = binding?.pullRefresh
        isViewLoaded = true
        updateDisplayNameIfNeeded(null)

        // With reverseLayout, adapter index 0 is drawn at the bottom, so new messages are inserted
        // at index 0 and older pages are appended at the end of the list.
        fragmentRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context).apply {
                reverseLayout = true
            }

            it.adapter = adapter
        }

        // Paging goes only through endless scroll; the pull gesture has nothing to do here.
        fragmentPullRefresh?.disablePullToRefresh()

        binding?.apply {
            sendButton.setOnClickListener(this@MessageThreadFragment)

            inputEditText.apply {
                setOnEditorActionListener(this@MessageThreadFragment)
                onFocusChangeListener = HideKeyboardOnFocusChangeListener(activity)
            }

            fragmentRecyclerView.setOnTouchListener(
                    ClearEditTextOnTouchListener(inputEditText)
            )
        }

        addMenuProvider(this)

        // Subscribed here rather than in onCreate, so retries are tied to the view's disposable.
        addRetryMessageObservable()
    }

    override fun onDestroyView() {
        isViewLoaded = false

        mainCallbacks?.apply {
            updateIconVisibility(false)
            clear()
        }

        // An empty list when the view goes away is reported as (thread id, null), so subscribers
        // learn the thread has no last message.
        if (adapter?.currentItems?.isEmpty() == true) {
            messageThreadUpdated.onNext(getMessagesThreadId() to null)
        }

        binding = null
        super.onDestroyView()
    }

    /**
     * Prefers the id of the thread object, which getData refreshes from the store, and falls back
     * to the argument id; it is null while only a user id is known.
     */
    fun getMessagesThreadId(): Int? = messageThread?.id ?: messageThreadId

    private fun addWebsocketObservable() {
        // skip(1) drops the first emission, so only later socket updates are considered. A message
        // is inserted only if it belongs to this thread and its identifier is not yet in dataIds;
        // sendMessage records the server copy's identifier there, so the socket echo of a message
        // sent here is not added twice.
        val disposable = MessageWrapper.webSocketManager.repoMessages.observable.skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe { messages ->
            val threadId = getMessagesThreadId()

            messages.forEach { message ->
                if (threadId == message.threadId && !dataIds.contains(message.identifier)) {
                    dataIds.add(message.identifier)
                    addNewMessage(message)
                }
            }
        }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addDeleteMessageObservable() {
        // Each delete request runs in its own Maybe: a failure is shown as a toast and turned into
        // completion, so one failed delete does not end the outer subscription. Only ids the
        // server confirmed reach the map below, which turns them into adapter positions to remove.
        val disposable = MessageOptionsSheetFragment.deleteMessage
            .flatMapMaybe {messageId ->
                messagesStore.deleteMessageSingle(messageId).map {
                    messageId
                }.toMaybe().observeOn(AndroidSchedulers.mainThread()).doOnError {
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                }.onErrorComplete()
            }
            .map { messageId ->
                val positions : MutableList<Int> = mutableListOf()

                getMessagesThreadId()?.let { messageThreadId ->

                    this.adapter?.let { adapter ->
                        var itemMessage: AbstractSectionableItem<*, *>? = adapter.currentItems.filterIsInstance<MessageRecipientHolder>().firstOrNull { it.message.id == messageId }

                        // Own messages are found by model id and the others' by message id; if
                        // neither kind matches, the empty list is returned and nothing is removed.
                        if(itemMessage == null) itemMessage = adapter.currentItems.filterIsInstance<MessageSelfHolder>().firstOrNull { it.model.id == messageId } ?: return@map positions

                        val position = adapter.getGlobalPositionOf(itemMessage)

                        // Position 0 is the newest message, so deleting it changes the thread's
                        // latest message. The next message row after it is emitted as the new
                        // latest, with section headers skipped. Example: [msgB, header, msgA]
                        // after deleting msgB emits msgA.
                        if(position == 0) {
                            val nextConversationMessage = adapter.currentItems.subList(1, adapter.currentItems.size).firstOrNull{it is MessageRecipientHolder || it is MessageSelfHolder}

                            var conversationMessage: Message? = (nextConversationMessage as? MessageRecipientHolder)?.message
                            if (conversationMessage != null) {}
                            else (nextConversationMessage as? MessageSelfHolder)?.let {messageSelfHolder-> conversationMessage = (messageSelfHolder).model }
                            conversationMessage?.let {conversationMessageNotNull-> messageThreadUpdated.onNext(messageThreadId to conversationMessageNotNull) }
                        }

                        // Section headers sit after their day's messages in adapter order, so they
                        // appear above those messages on screen; the neighbours decide whether the
                        // header is orphaned.
                        val previousItem = adapter.currentItems.getOrNull(position - 1)
                        val nextItem = adapter.currentItems.getOrNull(position + 1)

                        positions.add(position)

                        // Drop the section header too when the deleted message was the only one in it
                        nextItem?.let { headerItem ->
                            if(headerItem is MessageSectionHolder) {
                                // Example: [msgA at 0, headerMon at 1], delete msgA: previousItem
                                // is null and nextItem is a header, giving positions [0, 1]. If
                                // previousItem is another day's header, the deleted message was
                                // also the only one in its day.
                                if(previousItem == null || previousItem is MessageSectionHolder)
                                    positions.add(adapter.getGlobalPositionOf(headerItem))
                            }
                        }
                    }
                }

                positions
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                 {
                    adapter?.removeItems(it)
                },
                {
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                }
            )

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addDeleteMessageThreadObservable() {
        val disposable = MessagesThreadSheetFragment.deleteConversation.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emission of deleteConversation pops this screen.
                mainCallbacks?.popFragment()
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Member and Musician both expose a profile, so the two overloads copy the same three fields;
     * a null argument leaves the current values unchanged.
     */
    private fun updateMessageToUserInfo(messageToUser: Member?) {
        if (messageToUser == null) return
        messageToUserId = messageToUser.profile.idV2
        messageToUserAvatar = messageToUser.profile.avatar
        messageToUserDisplayName = messageToUser.profile.displayName
    }

    private fun updateMessageToUserInfo(messageToUser: Musician?) {
        if (messageToUser == null) return
        messageToUserId = messageToUser.profile.idV2
        messageToUserAvatar = messageToUser.profile.avatar
        messageToUserDisplayName = messageToUser.profile.displayName
    }

    /**
     * Stores the participant and then, only while the fragment is visible and a display name is
     * known, sets the toolbar title and avatar; tapping either opens that user's profile.
     * onViewCreated calls it with null to show what the arguments supplied.
     */
    private fun updateDisplayNameIfNeeded(messageToUser: Member?) {
        updateMessageToUserInfo(messageToUser)

        if(!isVisible) return

        val displayName = messageToUserDisplayName ?: return

        this.activity?.runOnUiThread {
            mainCallbacks?.apply {

                setNavigationTitle(
                    displayName
                ) {
                    showMusicianDetails()
                }

                setIcon(
                        messageToUserAvatar?.getImageURI(R.dimen.messageThreadImageViewSide.idToDimen(context)),
                        true,
                        R.drawable.ic_placeholder_user_88
                ) {
                    showMusicianDetails()
                }
            }
        }
    }

    /**
     * Does nothing when no user id is known or when no profile fragment is returned for that id.
     */
    internal fun showMusicianDetails() {
        messageToUserId?.let { messageToUserId ->

            val fragment = MessageWrapper.loadProfileFragment(null, messageToUserId)
                    ?: return

            mainCallbacks?.pushFragment(fragment)
        }
    }

    /**
     * Reuses the header for the message's day if one exists, otherwise inserts a new one at 0. The
     * message then goes to 0 as well, which pushes a new header to 1, so on the reversed list it
     * shows above the message. Own messages, matched by main-user idV2, get the self holder.
     */
    private fun addNewMessage(message: Message) {
        adapter?.let { adapter ->
            val messageSection = adapter.headerItems.filterIsInstance<MessageSectionHolder>().firstOrNull { it.messageSection.date.isSameDay(message.date) }
                ?: MessageSectionHolder(MessageSection(message.date)).also {
                    adapter.addItem(0, it)
                }

            val item = when(message.member.profile.idV2) {
                MessageWrapper.mainUser.userIdV2 -> MessageSelfHolder(activity, message, messageSection)
                else -> MessageRecipientHolder(activity, message, messageSection)
            }

            adapter.addItem(0, item)
            adapter.smoothScrollToPosition(adapter.getGlobalPositionOf(item))
        }
    }

    private fun writeMessage() {
        // A send needs a thread id, from the thread object or the arguments; without one the tap
        // does nothing.
        val threadId: Int? = messageThread?.id ?: messageThreadId
        val binding = binding ?: return

        if (threadId != null) {

            val user = MessageWrapper.mainUser.user
            val member = Member.initWith(
                user
            ) ?: return
            val typedText = "${binding.inputEditText.text}"

            // The keyboard is hidden before the blank check, so it closes even when the text is
            // rejected; input such as "   " is refused with a toast.
            activity?.hideKeyboard(binding.inputEditText)

            if (typedText.isBlank()) {
                ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_error_empty_message)
                )
                return
            }

            var text = typedText

            // Replace each inserted mention with the permalink of the mentioned member
            val mentionedUsers: MutableMap<String, Member> = mutableMapOf()

            // Each inserted mention's display text is replaced everywhere, case-sensitively, with
            // "@" plus the member's permalink. Example: "hi Ana" with mention name "Ana" and
            // permalink "ana-r" becomes "hi @ana-r", and {"ana-r": member} is recorded. Only
            // mentions with both a member and a permalink go into the map.
            mentions?.insertedMentions?.forEach { mentionable ->
                val mention = mentionable as? Mention
                val mentionedMember = mention?.member
                val permalink = mentionedMember?.profile?.permalink
                val mentionId = mentionable.mentionName

                text = text.replace(mentionId, "@$permalink", false)

                if (permalink != null && mentionedMember != null) mentionedUsers[permalink] = mentionedMember
            }

            // An id of -1 marks the local placeholder. When the send succeeds, the own row holding
            // this placeholder is updated with the server message.
            val message = Message(
                    id = -1,
                    message = text,
                    dateCreated = Date().dateNow.toStringServerFormat("UTC"),
                    member = member,
                    users = listOf(),
                    mentions = mentionedUsers,
                    threadId = threadId
            ).apply {
                // Mark the message as temporary until the server confirms it
                isTemporary = true
            }

            // The post carries the text after mention replacement, the same text as the local row.
            val params = MessageRequests.PostParams.build {
                this.threadId = threadId
                this.message = text
                action(
                        MessageRequests.Action.Post
                )
            }

            // Add it to the adapter
            addNewMessage(
                    message
            )

            // Clear the EditText
            binding.inputEditText.text?.clear()

            // Sent after the local row is added and the field cleared, so the row is already in
            // the adapter when the result arrives.
            sendMessage(
                    params,
                    message
            )
        }
    }

    /**
     * Turns one fetched page into rows. Consecutive messages of the same day share one section. A
     * day that already has a header in the adapter collects its rows in messageByHeaderInsert. A
     * new day collects its rows in headerList, followed by its new header. Example: page [m1 Mon,
     * m2 Mon, m3 Sun] with a Mon header shown gives {Mon: [m1, m2]} and headerList [m3,
     * SunHeader].
     */
    private fun handleSuccess(messages: List<Message>) {

        val userIdV2 = MessageWrapper.mainUser.userIdV2

        // The first message written by the other participant
        val message = messages.firstOrNull{ it.member.profile.idV2 != userIdV2 }
        // The title is updated from the first message not written by the main user; a null member
        // keeps the current participant.
        updateDisplayNameIfNeeded(message?.member)

        val validMessages = filterData(messages)

        // Messages that belong to sections already shown in the adapter
        val messageByHeaderInsert: HashMap<MessageSectionHolder, MutableList<IFlexible<*>>> = HashMap()
        var messageSectionHolder: MessageSectionHolder? = null
        // Whether the current section is new and goes into headerList
        var headerListToInsert = false
        var headerList: MutableList<IFlexible<*>>? = null

        if(validMessages.isNotEmpty()) {

            headerList = mutableListOf()

            for(message in validMessages) {

                // A null holder counts as a day change, so the first message always starts a
                // section.
                val isSameDay = messageSectionHolder?.messageSection?.date?.isSameDay(message.date)?: false

                if(!isSameDay || messageSectionHolder == null) {

                    // Leaving a newly created section: its header is appended after its messages,
                    // matching the header-after-messages order of the adapter.
                    if(headerListToInsert && messageSectionHolder != null) headerList.add(messageSectionHolder)

                    messageSectionHolder = adapter?.headerItems?.firstOrNull{ header ->
                        (header as? MessageSectionHolder)?.messageSection?.date?.isSameDay(message.date) == true
                    } as? MessageSectionHolder

                    if(messageSectionHolder != null) {
                        headerListToInsert = false

                        messageByHeaderInsert[messageSectionHolder] = mutableListOf()
                    }

                    if(messageSectionHolder == null) {
                        messageSectionHolder = MessageSectionHolder(MessageSection(message.date))
                        headerListToInsert = true
                    }
                }

                if(headerListToInsert) {

                    if (messageSectionHolder != null) {

                        val item = when(message.member.profile.idV2) {
                            MessageWrapper.mainUser.userIdV2 -> MessageSelfHolder(activity, message, messageSectionHolder)
                            else -> MessageRecipientHolder(activity, message, messageSectionHolder)
                        }

                        headerList.add(item)
                    }

                } else {
                    messageSectionHolder?.let { sectionHolder ->
                        messageByHeaderInsert[sectionHolder]?.let {
                            val item = when(message.member.profile.idV2) {
                                MessageWrapper.mainUser.userIdV2 -> MessageSelfHolder(activity, message, sectionHolder)
                                else -> MessageRecipientHolder(activity, message, sectionHolder)
                            }

                            it.add(item)
                        }
                    }
                }
            }

            // The last section of the page is still open after the loop, so its new header is
            // appended here.
            if(headerListToInsert && messageSectionHolder != null) {
                headerList.add(
                        messageSectionHolder
                )
            }
        }

        activity?.runOnUiThread {
            adapter?.let {
                messageByHeaderInsert.forEach { entry ->
                    it.addItems(it.getGlobalPositionOf(entry.key), entry.value)
                }

                // Rows for new days are appended at the end of the list, the older side;
                // headerList is null when no message passed filterData.
                it.onLoadMoreComplete(headerList)
            }
        }
    }

    private fun setUpParams() {
        val thread = messageThread
        val userId = messageToUserId
        val threadId = this.messageThreadId

        // The precedence is: a thread object uses its id; otherwise the argument thread id is used,
        // together with the user id when one is given; otherwise the user id.
        superParams?.apply {
            when {
                thread != null -> {
                    this.messageThreadId = thread.id
                }
                threadId != null -> {
                    // A thread id from the arguments also sends the user id, which may be null
                    // here.
                    this.userId = userId
                    this.messageThreadId = threadId
                }
                userId != null -> {
                    this.userId = userId
                }
            }
        }
    }

    /**
     * On success, the placeholder's thread update is emitted and the server copy's identifier is
     * recorded for the socket filter. The own row is found by object identity with the placeholder
     * and updated with the server message, and all rows are rebound. On failure, a retryAction
     * that repeats this same call is attached to the placeholder and all rows are rebound again.
     */
    internal fun sendMessage (params: MessageRequests.PostParams, message: Message) {
        val disposable = messagesStore.sendMessage(params).observeOn(AndroidSchedulers.mainThread()).subscribe({ msg ->
            msg ?: return@subscribe

            messageThreadUpdated.onNext(getMessagesThreadId() to message)

            AnalyticsManager.logSendMessage()

            dataIds.add(msg.identifier)
            msg.update(msg)
            adapter?.currentItems?.filterIsInstance<MessageSelfHolder>()?.firstOrNull { it.model === message }?.update(msg)

            adapter?.notifyItemRangeChanged(0, adapter?.currentItems?.size?: 0)

        }, {
            handleError(Exception(it))

            message.retryAction = {
                sendMessage(params, message)
            }

            adapter?.notifyItemRangeChanged(0, adapter?.currentItems?.size?: 0)
        })

        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addRetryMessageObservable() {
        // The retried message carries its own retryAction; a message that never failed has none,
        // and then nothing happens.
        val disposable = MessageOptionsSheetFragment.retryMessageSend.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe { message ->
            message.retryAction?.invoke()
        }

        onCreateViewCompositeDisposable?.add(disposable)
    }

    override fun mainUserLogged(status: LoginStatus) {
        // Any status other than Connected sets the close flag; Connected leaves it unchanged.
        if (status != LoginStatus.Connected) {
            Log.d(TAG, "popFragment Executed")

            isToCloseFragment = true
        }
    }

    /**
     * On success, the thread object is taken from the store, which can supply an id when only a
     * user id was known, and the page is turned into rows. The unread total is refreshed once per
     * fragment. On failure, checkServerError receives getData itself as the action to run again.
     */
    override fun getData() {

        val disposable = messagesStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                messageThread = messagesStore.messageThread
                hideMessage()
                handleSuccess(it)

                if(isNotRequested) {
                    isNotRequested = false

                    updateMessageUnreadCount()
                }
            }, {
                val error = Exception(it)

                handleError(error)
                checkServerError(error) {
                    getData()
                }
            })

        onCreateViewCompositeDisposable?.add(disposable)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.sendButton -> {
                writeMessage()
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the framework's default handling still runs
     * after a send.
     */
    override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
        when(p0?.id) {
            R.id.inputEditText -> {

                if(actionId == EditorInfo.IME_ACTION_SEND) {
                    writeMessage()
                }
            }
        }

        return false
    }

    /**
     * When hasMore is false, loading completes with no items and no request is made.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        when {
            !hasMore -> {
                adapter?.onLoadMoreComplete(null)
            }
            else -> {
                getData()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the more-options entries in the menu.
        menu.clear()

        R.menu.menu_more_options.idToMenu(
            inflater,
            menu
        )
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionMore -> {
                getMessagesThreadId()?.let { id ->
                    mainCallbacks?.showBottomSheet(MessagesThreadSheetFragment.newInstance(id))
                }

                // The item counts as handled even when no thread id exists yet and no sheet opens.
                return true
            }
        }
        return false
    }

    private fun updateMessageUnreadCount() {

        // A failed request resumes with 0, so the shared unread total is set to 0 on error. The
        // empty error handler is never reached after that.
        MessagesThreadStore().getTotalMessagesUnread()
                .onErrorResumeNext { Single.just(0) }
                .addSubscribe(onCreateCompositeDisposable, {
                    WebSocketManager.updateTotalMessagesUnread(it)
                }, {})
    }

    companion object {
        private const val TAG = "MESSAGE_THREAD_FRAG"
        private const val NAME = "MessageThreadScreen"

        private const val KEY_MESSAGE_THREAD = "MESSAGE_THREAD_KEY"
        private const val KEY_MESSAGE_THREAD_ID = "MESSAGE_THREAD_ID_KEY"
        private const val KEY_MUSICIAN_ID = "KEY_MUSICIAN_ID"
        private const val KEY_MUSICIAN_NAME = "KEY_MUSICIAN_NAME"
        private const val KEY_AVATAR = "KEY_AVATAR"
        private const val KEY_IS_LIGHT_THEME = "IS_LIGHT_THEME_KEY"

        /**
         * Lives in the companion object, so every instance of this fragment emits on the same
         * subject. Pairs are (thread id, newest message), or (thread id, null) when the list was
         * left empty.
         */
        private val messageThreadUpdated: PublishSubject<Pair<Int?, Message?>> = PublishSubject.create()

        fun getMessageThreadUpdated() = messageThreadUpdated

        /**
         * Produces the user-only argument shape; onCreate then finds no thread keys and
         * setUpParams falls back to the user id.
         */
        private fun getExtras(musicianId: Int, name: String?, avatar: Avatar?, isLightTheme: Boolean) = Bundle().apply {
            putBoolean(KEY_IS_LIGHT_THEME, isLightTheme)
            putInt(KEY_MUSICIAN_ID, musicianId)
            putString(KEY_MUSICIAN_NAME, name)
            putParcelable(KEY_AVATAR, avatar)
        }

        private fun getExtras(messageThread: MessageThread, isLightTheme: Boolean) = Bundle().apply {
            putBoolean(KEY_IS_LIGHT_THEME, isLightTheme)
            putParcelable(KEY_MESSAGE_THREAD, messageThread)
        }

        private fun getExtras(threadId: Int, isLightTheme: Boolean) = Bundle().apply {
            putBoolean(KEY_IS_LIGHT_THEME, isLightTheme)
            putInt(KEY_MESSAGE_THREAD_ID, threadId)
        }

        fun newInstance(extras: Bundle? = null) =
            MessageThreadFragment().apply {
                arguments = extras
            }

        fun newInstance(messageThread: MessageThread, isLightTheme: Boolean) = newInstance(
            getExtras(
                messageThread,
                isLightTheme
            )
        )

        fun newInstance(threadId: Int, isLightTheme: Boolean) = newInstance(
            getExtras(
                threadId,
                isLightTheme
            )
        )

        /**
         * A Musician is stored by its idV2, the same id type compared against main-user ids in
         * this file.
         */
        fun newInstance(musician: Musician, isLightTheme: Boolean) = newInstance(
            getExtras(
                musician.idV2,
                musician.displayName,
                musician.avatar,
                isLightTheme
            )
        )

        fun newInstance(musicianId: Int, name: String, avatar: Avatar?, isLightTheme: Boolean) = newInstance(
            getExtras(
                musicianId,
                name,
                avatar,
                isLightTheme
            )
        )

        /**
         * Uses the profile's presentationName as the initial title; it is replaced once a
         * participant is found in the thread or in fetched messages.
         */
        fun newInstance(profile: Profile, isLightTheme: Boolean) =
            newInstance(
                getExtras(
                    profile.idV2,
                    profile.presentationName,
                    profile.avatar,
                    isLightTheme
                )
            )
    }
}
