/*
 * An abstract fragment that lists comments and their replies in an endless-scrolling
 * FlexibleAdapter list and lets a signed-in user post new comments or replies. onCreate builds the
 * adapter, the request params, the CommentsStoreOld and a subscription to comment deletions, and
 * onViewCreated binds the views, the keyboard listener and a scroll listener that shows or hides
 * the new-comment button. getData turns each fetched page into CommentItemHolder rows or the empty
 * placeholder. sendComment validates the input, inserts a temporary row at once, raises the shared
 * statsObs counter and hands off to postComment, which updates that row or attaches a retry
 * action. replyToCommentHolder carries the chosen reply target from writeReply to sendComment, and
 * subclasses supply endpoint, valueId and the header.
 */
package com.galvoto.mobile.comments

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.comments.CommentsRequests.Params
import com.galvoto.api.common.extensions.getTimeNow
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.dialogs.DeleteCommentDialogFragment
import com.galvoto.comments.models.Comment
import com.galvoto.comments.store.CommentsStoreOld
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.showKeyboard
import com.galvoto.global.helpers.Variable
import com.galvoto.messages.MentionsFragment
import com.galvoto.messages.models.Mention
import com.galvoto.messages.views.MentionsRecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.AuthNavDialogFragment
import com.galvoto.mobile.comments.holders.CommentItemHolder
import com.galvoto.mobile.comments.holders.ReplyItemHolder
import com.galvoto.mobile.common.interfaces.CommentsActionsCallbacks
import com.galvoto.mobile.databinding.FragmentCommentsBinding
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.Placeholder
import com.galvoto.models.Stats
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import java.util.Date

/**
 * Fragment showing the comments overview
 * Abstract class extends mentions fragment
 */
@Deprecated("deprecated remove after finish all details")
abstract class CommentsOverviewFragment<D, H> : MentionsFragment<Comment, Params>(),
    View.OnClickListener,
    KeyboardVisibilityEventListener,
    CommentsActionsCallbacks {

    companion object {
        private const val TAG = "COMMENTS_FRAG"

        const val KEY_MEDIA: String = "MEDIA_KEY"
        /**
         * Upper bound in characters for a typed comment, checked in sendComment before mentions
         * are rewritten and the text is trimmed.
         */
        const val COMMENT_MAX_SIZE: Int = 240
    }

    /**
     * Passed unchanged into every CommentItemHolder and ReplyItemHolder this fragment creates.
     */
    abstract var valueId: Int?
    abstract var endpoint: Endpoint

    open var dataId: Int? = null

    /** id of the Object to load the comments */
    var sourceId: Int = -1

    abstract var headerParams: H
    /**
     * Shared comment counter for the whole source; sendComment raises it by one, and the deletion
     * handler lowers it by one for a reply or by replies plus one for a top-level comment.
     */
    abstract var statsObs: Variable<Stats>

    var binding: FragmentCommentsBinding? = null

    /**
     * The two row types this list builds: top-level comments and replies nested under them.
     */
    override val mainLayoutIDs: Array<Int> = arrayOf(
        R.layout.recyclerview_comment,
        R.layout.recyclerview_reply
    )

    /**
     * Null until onCreate runs, so postComment and getData return without doing anything if they
     * are called earlier.
     */
    private var commentsStore: CommentsStoreOld? = null

    override val mainLayout: Layouts = Layouts.CUSTOM
    /**
     * The first request starts at pointer 0 and asks for 20 comments; id is filled from sourceId
     * in onCreate.
     */
    override var superParams: Params = Params.build {
        pointer = 0
        limit = 20
    }

    private var keyboardListener: Unregistrar? = null
    /**
     * Set by writeReply and cleared by cleanReply or the cancel button; while it is non-null,
     * sendComment posts a reply to this holder instead of a top-level comment.
     */
    private var replyToCommentHolder: CommentItemHolder? = null

    override var inputField: EditText? = null
    override var mentionsView: MentionsRecyclerView? = null

    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter loads the first page as soon as it is attached, then asks for more through
        // the endless-scroll listener once the user is within 5 items of the end, showing a
        // LoaderHolder row meanwhile.
        val adapter = GalvoToAdapter(arrayListOf())

        adapter.setLoadingMoreAtStartUp(true)

        adapter.setEndlessScrollThreshold(5)
        adapter.setEndlessScrollListener(this, LoaderHolder())

        this.adapter = adapter

        messagePlaceholder = MessagePlaceHolder(
            Placeholder(
                drawableRes = R.drawable.ic_empty_comments,
                title = R.string.txt_no_comments_available
            )
        )

        // sourceId must already be set when onCreate runs, because it is copied into the request
        // params here and nowhere else on the load path.
        superParams?.apply {
            id = sourceId
        }

        addOnCommentDeletedObservable()

        // Built after id is assigned, so the store receives params that already carry sourceId.
        commentsStore = CommentsStoreOld(superParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCommentsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These views are assigned before super.onViewCreated, so they are already in place when
        // the superclass code runs.
        inputField = binding?.inputEditText
        mentionsView = binding?.mentionsRecyclerView
        fragmentPlaceholderView = view.findViewById(R.id.placeholderView)
        messagePlaceholderView = fragmentPlaceholderView
        fragmentPullRefresh = view.findViewById(R.id.pullRefresh)
        messageMainContainer = fragmentPullRefresh

        super.onViewCreated(view, savedInstanceState)

        fragmentPullRefresh = view.findViewById(R.id.pullRefresh)

        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity, this)

        val manager = LinearLayoutManager(context)

        enablePullToRefresh(fragmentPullRefresh)
        // Item prefetch is turned off for this list's layout manager.
        manager.isItemPrefetchEnabled = false
        binding?.recyclerView?.apply {
            layoutManager = manager
            adapter = this@CommentsOverviewFragment.adapter
        }

        // The input box and the reply bar start hidden, and the floating button stays gone until
        // the first scroll event decides its visibility.
        disableCommentBox()
        disableReply()

        binding?.newCommentFloatingActionButton?.visibility = View.GONE

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Returns early when the layout manager reports no visible or completely visible
                // position at all, so there is no item to test.
                if (manager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    manager.findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    manager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    manager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION) {
                    return
                }

                val lastVisiblePosition = manager.findLastVisibleItemPosition()

                // the button is hidden only while the header is the last visible item and its bottom is out of view
                val show: Boolean = adapter?.getItem(lastVisiblePosition)?.let { item ->
                    val headerLayoutID = headerLayoutIDs.firstOrNull()
                    val itemViewType = item.itemViewType

                    if (headerLayoutID != null && itemViewType == headerLayoutID) {
                        val scrollBounds = Rect()

                        recyclerView.getDrawingRect(scrollBounds)

                        val childAt = recyclerView.getChildAt(lastVisiblePosition)
                        // A 10-pixel margin: the header counts as scrolled out only if the drawing
                        // rect's bottom is at most 10 pixels below the child's bottom edge.
                        val childBottom = childAt.y + childAt.height - 10

                        return@let scrollBounds.bottom > childBottom
                    }

                    true
                } ?: true

                val visibility = if (show) View.VISIBLE else View.GONE

                // The slide transition runs only when the visibility actually changes, so repeated
                // scroll events with the same result do not restart the 300 ms animation.
                if (binding?.newCommentFloatingActionButton?.visibility != visibility) {
                    val slide = Slide(Gravity.BOTTOM)
                    slide.duration = 300
                    slide.startDelay = 0

                    binding?.commentsOverviewViewContainer?.let {
                        TransitionManager.beginDelayedTransition(it, slide)
                    }
                    binding?.newCommentFloatingActionButton?.visibility = visibility
                }
            }
        })

        binding?.apply {
            newCommentFloatingActionButton.setOnClickListener(this@CommentsOverviewFragment)
            cancelReplyButton.setOnClickListener(this@CommentsOverviewFragment)
            sendButton.setOnClickListener(this@CommentsOverviewFragment)
        }
    }


    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }


    override fun onDestroyView() {
        // Unregisters the keyboard listener registered in onViewCreated before the view is torn
        // down.
        keyboardListener?.unregister()
        super.onDestroyView()
    }

    /**
     * Pads the container's bottom so the input stays above the keyboard; for example, a keyboard
     * of 800 px with a 120 px bottom nav gives 680 px of padding, and closing the keyboard resets
     * it to 0.
     */
    override fun onKeyboard(isOpen: Boolean, keyboardHeight: Int, bottomNavHeight: Int) {
        super.onKeyboard(isOpen, keyboardHeight, bottomNavHeight)

        binding?.commentsOverviewViewContainer?.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                // if keyboard is showing
                if (isOpen) keyboardHeight - bottomNavHeight
                // if keyboard is hidden
                else 0
            )
        }
    }

    /**
     * Listens for deletions broadcast by DeleteCommentDialogFragment as pairs of deleted id and
     * the number of replies removed with it. A match on a top-level comment row removes that row
     * and lowers statsObs by replies plus one, so a comment with 3 replies lowers it by 4.
     * Otherwise it looks for a reply row with that id, removes it, drops it from the parent's
     * model.replies and lowers both the overall and the parent's counters by one.
     */
    private fun addOnCommentDeletedObservable() {
        val disposable = DeleteCommentDialogFragment.onCommentDeletedObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deleted ->
                val commentId = deleted.first
                val deletedReplies = deleted.second

                // remove deleted commentHolder
                val commentHolderToRemove = adapter?.currentItems?.find {
                    (it as? CommentItemHolder)?.model?.id == commentId
                }

                if (commentHolderToRemove != null) {
                    adapter?.apply { removeItem(getGlobalPositionOf(commentHolderToRemove)) }
                    statsObs?.apply {
                        value.comments -= (deletedReplies + 1)
                        update()
                    }
                    return@subscribe
                }

                // remove deleted reply
                adapter?.apply {
                    // A deleted comment with no row here belongs to another post and changes nothing.
                    val replyHolderToRemove = currentItems.find {
                        (it as? ReplyItemHolder)?.model?.id == commentId
                    } as? ReplyItemHolder ?: return@subscribe

                    removeItem(getGlobalPositionOf(replyHolderToRemove))

                    (replyHolderToRemove?.header as? CommentItemHolder)?.run {
                        model.replies.find { reply -> reply.id == commentId }?.let { deletedReply ->
                            model.replies.remove(deletedReply)
                        }
                    }

                    statsObs?.apply {
                        value.comments -= 1
                        update()
                    }

                    (replyHolderToRemove?.header as? CommentItemHolder)?.run {
                        model.statsObs.value.comments -= 1
                        model.statsObs.update()
                    }
                }
            }
        // The subscription is held in onCreateCompositeDisposable together with the store requests
        // below.
        onCreateCompositeDisposable?.add(disposable)
    }

    open fun sendCommentAnalytics() {}

    abstract fun requestHeaderContent()

    /**
     * Sends the request for a comment already shown as a temporary row. On success it records the
     * new identifier in dataIds and copies the server data into the same Comment object through
     * updateComment. On failure it stores a retryAction that reruns this method with the same
     * params and comment, then shows the localized error. Both paths refresh the list and clear
     * the input and the reply target.
     */
    fun postComment(params: Params, comment: Comment) {
        val commentsStore = this.commentsStore ?: return
        Log.d(TAG, "postComment::Executed")
        val disposable = commentsStore
            .createComment(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "Success: ")
                sendCommentAnalytics()
                dataIds.add(it.identifier)
                comment.updateComment(it)

                adapter?.notifyDataSetChanged()

                cleanComment()
                cleanReply()
            }, {
                Log.e(TAG, "Error: ${it.message}")
                comment.retryAction = { postComment(params, comment) }
                adapter?.notifyDataSetChanged()
                cleanComment()
                cleanReply()
                CommonMessagesManager.show(activity, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun sendComment() {
        Log.d(TAG, "sendComment::Executed")
        hideKeyboard()

        // The length check uses this raw text; a message of 241 characters is rejected even if
        // trimming would shorten it.
        var message = binding?.inputEditText?.text?.toString() ?: ""

        when {
            message.isBlank() ->
                CommonMessagesManager.show(
                    activity,
                    R.string.lb_error_empty_message,
                    CommonMessagesManager.Type.ERROR
                )
            message.length > COMMENT_MAX_SIZE ->
                CommonMessagesManager.show(
                    activity,
                    String.format(
                        R.string.txt_error_message_size_invalid.idToString(context),
                        COMMENT_MAX_SIZE
                    ),
                    CommonMessagesManager.Type.ERROR
                )

            else -> {
                // Each inserted mention's display name is replaced, case-sensitively, with "@"
                // followed by the mentioned member's profile permalink.
                mentions?.insertedMentions?.forEach {
                    val member = (it as? Mention)?.member
                    message = message.replace(
                        it.mentionName,
                        "@${member?.profile?.permalink}",
                        false
                    )
                }

                message = message.trim()

                // replyTo stays null unless a reply target was chosen, which makes the request a
                // top-level comment.
                val params = Params.build {
                    model = endpoint
                    id = sourceId
                    this.message = message
                    replyTo = replyToCommentHolder?.model?.id
                }

                // A temporary Comment with id -1, the current user's profile and zeroed stats is
                // shown right away; postComment later fills in the server data or attaches a retry
                // action.
                val comment = Comment(
                    -1,
                    message,
                    "",
                    arrayListOf(),
                    MainUser.musician?.profile ?: Profile(),
                    Date().getTimeNow(),
                    Stats(0),
                    SocialInteraction(false)
                ).apply {
                    this.isTemporary = true
                }

                // With a reply target the comment goes under that parent; otherwise addComment is
                // called.
                replyToCommentHolder?.let {
                    addReply(it, comment)
                } ?: addComment(comment)

                // The counter is raised here, before the request is sent.
                statsObs?.apply {
                    value.comments += 1
                    update()
                }

                adapter?.notifyDataSetChanged()

                postComment(params, comment)
            }
        }
    }

    private fun hideKeyboard() {
        activity?.hideKeyboard(binding?.inputEditText)
    }

    private fun showKeyboard() {
        activity?.showKeyboard(binding?.inputEditText)
    }

    private fun enableCommentBox() {
        binding?.apply {
            inputContainer?.visibility = View.VISIBLE
            inputEditText?.visibility = View.VISIBLE
            sendButton?.visibility = View.VISIBLE
            inputEditText.requestFocus()
        }
    }

    /**
     * Hides the input row only when both the text field and the send button are visible; in any
     * other combination it leaves the views as they are.
     */
    private fun disableCommentBox() {
        binding?.apply {
            if (inputEditText?.visibility == View.VISIBLE &&
                sendButton?.visibility == View.VISIBLE) {
                inputContainer?.visibility = View.GONE
                inputEditText?.visibility = View.GONE
                sendButton?.visibility = View.GONE
            }
        }
    }

    private fun enableReply() {
        binding?.apply {
            cancelReplyButton?.visibility = View.VISIBLE
            replyToTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Like disableCommentBox, hides the reply bar only when both of its views are visible.
     */
    private fun disableReply() {
        binding?.apply {
            if (cancelReplyButton?.visibility == View.VISIBLE &&
                replyToTextView?.visibility == View.VISIBLE) {
                cancelReplyButton?.visibility = View.GONE
                replyToTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the reply target as well as the label, so the next send makes a top-level comment.
     */
    private fun cleanReply() {
        replyToCommentHolder = null
        binding?.replyToTextView?.text = ""
        disableReply()
    }

    private fun cleanComment() {
        binding?.inputEditText?.setText("")
        disableCommentBox()
    }

    /**
     * Removes the empty placeholder first; the new comment is inserted at index 1 only if the
     * adapter still holds items after that removal.
     */
    private fun addComment(comment: Comment) {
        adapter?.apply {
            removeItem(getGlobalPositionOf(messagePlaceholder))
            if (!isEmpty())
                addItem(
                    1,
                    CommentItemHolder(
                        activity,
                        this@CommentsOverviewFragment,
                        comment,
                        endpoint,
                        this@CommentsOverviewFragment,
                        valueId
                    )
                )
        }
    }

    /**
     * replyPosition is taken before the reply is added, so a parent with 2 sub items gets the new
     * row at index 2, the end. The reply is always added to model.replies; if the parent is
     * collapsed, expand(parent) is called instead of inserting a row. The parent's own comment
     * counter is raised in both cases.
     */
    private fun addReply(parent: CommentItemHolder, reply: Comment) {
        val replyPosition = parent.subItems.size
        parent.model.replies.add(reply)

        adapter?.apply {
            if (isExpanded(parent)) {
                addSubItem(
                    getGlobalPositionOf(parent),
                    replyPosition,
                    ReplyItemHolder(
                        activity,
                        this@CommentsOverviewFragment,
                        reply,
                        endpoint,
                        parent,
                        valueId
                    ),
                    true,
                    Payload.CHANGE
                )
            } else expand(parent)
        }
        parent.model.statsObs.apply {
            value.comments += 1
            update()
        }
    }

    /**
     * Reports empty only when the superclass says so and there is also no comment row of the
     * recyclerview_comment type.
     */
    override fun isListEmpty(): Boolean {
        if (super.isListEmpty()) {
            adapter?.apply {
                if (getItemCountOfTypes(R.layout.recyclerview_comment) == 0)
                    return true
            }
        }
        return false
    }

    /**
     * Maps each fetched comment to a CommentItemHolder after filterData. An empty page becomes the
     * placeholder only when the list is empty; otherwise null is passed to onLoadMoreComplete.
     * Both the success and the error path stop the pull-to-refresh spinner.
     */
    override fun getData() {
        val commentsStore = this.commentsStore ?: return

        val disposable = commentsStore
            .fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comments ->
                val data = filterData(comments)

                val newList: List<IFlexible<*>>? = if (data.isNotEmpty()) {
                    data.map {
                        CommentItemHolder(
                            activity,
                            this@CommentsOverviewFragment,
                            it,
                            endpoint,
                            this@CommentsOverviewFragment,
                            valueId
                        )
                    }
                } else {
                    if (isListEmpty()) {
                        messagePlaceholder?.let { listOf(it) }
                    } else {
                        null
                    }
                }

                adapter?.onLoadMoreComplete(newList)
                fragmentPullRefresh.stopRefreshing()

            }, {
                handleError(Exception(it))
                fragmentPullRefresh.stopRefreshing()
            })
        onCreateCompositeDisposable?.add(disposable)
    }


    /**
     * Opens the comment box, or the auth dialog if the user is not connected
     */
    override fun writeComment() {
        // Only a Connected login status opens the input; any other status shows the auth dialog in
        // the AUTH state.
        if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
            showKeyboard()
            enableCommentBox()
        } else
            mainCallbacks?.showFragment(AuthNavDialogFragment.newInstance(OnBoardingState.AUTH))
    }

    override fun writeReply(position: Int) {
        Log.d(TAG, "Position: $position")
        // If the item at this position is not a CommentItemHolder, the target becomes null, the
        // label keeps its old text and the box still opens, so a send posts a top-level comment.
        replyToCommentHolder = adapter?.getItem(position) as? CommentItemHolder

        Log.d(TAG, "Text: ${replyToCommentHolder?.model?.text}")
        replyToCommentHolder?.let { holder ->
            binding?.replyToTextView?.text = String.format(
                "%s %s",
                R.string.lb_reply_to_colon.idToString(context),
                holder.model.profile.displayName
            )
        }

        showKeyboard()
        enableCommentBox()
        enableReply()
    }

    /**
     * handle the main user interaction
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.newCommentFloatingActionButton -> writeComment()

            // Same effect as cleanReply without touching the typed text or the input row.
            R.id.cancelReplyButton -> {
                binding?.replyToTextView?.text = ""
                replyToCommentHolder = null
                disableReply()
            }

            R.id.sendButton -> sendComment()
        }
    }

    /**
     * Closing the keyboard hides the input row and the reply bar but leaves replyToCommentHolder
     * and the typed text as they are.
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (!isOpen) {
            disableReply()
            disableCommentBox()
        }
    }

    override fun clearData() {
        super.clearData()
        // Removes both comment and reply rows from the adapter after the superclass has cleared
        // its data.
        adapter?.removeItemsOfType(R.layout.recyclerview_comment, R.layout.recyclerview_reply)
    }
}
