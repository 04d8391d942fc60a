/*
 * Shows a paged list of comments for one item and lets the user post comments or replies with
 * mentions, keeping a shared comment count in step. onCreate fills the request params and builds
 * the store, then subscribes to deletions. onViewCreated wires the views, and a scroll listener
 * shows or hides the floating button. getData fetches a page and addComments removes duplicates
 * before passing it to the adapter. sendComment checks the text, inserts a temporary comment and
 * raises the count, then postComment merges the server response or attaches a retry.
 * replyToCommentHolder, set by writeReply, decides whether a send is a reply.
 */
package com.galvoto.comments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.comments.CommentsRequests
import com.galvoto.api.common.extensions.getTimeNow
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.databinding.FragmentDetailsCommentsBinding
import com.galvoto.comments.dialogs.DeleteCommentDialogFragment
import com.galvoto.comments.holders.CommentHeaderHolder
import com.galvoto.comments.holders.CommentHolder
import com.galvoto.comments.holders.ReplyHolder
import com.galvoto.comments.models.Comment
import com.galvoto.comments.store.CommentsStoreOld
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.holders.TitleHeaderHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Variable
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.listener.CommentsScrollListener
import com.galvoto.listener.PriceScrollListener
import com.galvoto.messages.MentionsFragment
import com.galvoto.messages.models.Mention
import com.galvoto.messages.views.MentionsRecyclerView
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.models.musician.Member
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.MessagePlaceHolder
import com.percolate.mentions.Mentionable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.UUID
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Implements comments list functionality
 */
abstract class SuperCommentsFragment : MentionsFragment<Comment, CommentsRequests.Params>(), View.OnClickListener,
        KeyboardVisibilityEventListener {

    /**
     * Sent as the model in both fetch and post params and handed to every comment and reply
     * holder.
     */
    abstract var endpoint: Endpoint
    /**
     * Counter shared with the screen: raised by one per send, lowered on deletions; when null no
     * count is kept.
     */
    abstract var statsObs: Variable<Stats>?
    open var dataId: Int? = null
    /**
     * Built in onCreate from superParams; getData and postComment return without doing anything
     * while it is null.
     */
    override var dataStore: CommentsStoreOld? = null
    override var inputField: EditText? = null
    /**
     * Set in onCreateView and nulled in onDestroyView; every view access goes through safe calls,
     * so calls outside that window do nothing.
     */
    var binding: FragmentDetailsCommentsBinding? = null
    override var mentionsView: MentionsRecyclerView? = null
    /**
     * Picks the scroll listener that drives the floating button: CommentsScrollListener when true,
     * PriceScrollListener otherwise.
     */
    open var isCommentFloating: Boolean = true
    /**
     * Layout ids passed to the scroll listener, copied into a new array with the spread operator.
     */
    open var viewsIDForScroll: Array<Int> = arrayOf(CommentHolder.LAYOUT_ID)
    abstract var valueId: Int?
    var sourceId: String = ""

    /**
     * When true, deletions never pop the screen, and a deleted reply only lowers the count without
     * removing its row.
     */
    abstract var isDetailsFragment: Boolean
    companion object {
        /**
         * Checked on the raw input before mention names are swapped for permalinks, so 241
         * characters are rejected even if the posted text would be shorter.
         */
        const val COMMENT_MAX_SIZE = 240
        private const val TAG = "COMMENTS_FRAG"
        const val KEY_MEDIA = "MEDIA_KEY"
        /**
         * Lives in the companion, so every instance shares it; emits the parent comment id (null
         * for a top-level comment) and the comment once the server confirms it.
         */
        val onCommentAdded: PublishSubject<Pair<Int?, Comment>> = PublishSubject.create()
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    private var keyboardListener: Unregistrar? = null

    /**
     * While non-null, the next send goes as a reply to this holder's comment and the reply row is
     * added through addReply.
     */
    private var replyToCommentHolder: CommentHolder? = null

    /**
     * Fixed to false for every subclass.
     */
    override val isPrivate: Boolean = false

    override val mainLayoutIDs: Array<Int> = arrayOf(CommentHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.CUSTOM
    /**
     * First page of ten; id and model are filled in onCreate before the store is built.
     */
    override var superParams: CommentsRequests.Params? = CommentsRequests.Params.build {
        page = 0
        size = 10
    }
    /**
     * The params must be complete before CommentsStoreOld receives them, so the id and model are
     * set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the source id and model
        superParams?.apply {
            // Drops the first two characters of sourceId and parses the rest, so "xy15" gives 15;
            // a non-numeric rest gives -1, which getData treats as no source.
            id = sourceId.substring(2).toIntOrNull() ?: -1
            model = endpoint
        }
        dataStore = CommentsStoreOld(superParams)
        // Subscribed here rather than in onViewCreated, so deletions are handled through
        // onCreateCompositeDisposable for the fragment's whole life.
        addOnCommentDeletedObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is returned for the framework to attach; attachToParent is false.
        binding = FragmentDetailsCommentsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup elements
        inputField = binding?.commentSendView?.binding?.commentDetailsInputEditText
        mentionsView = binding?.commentDetailsMentionsRecyclerView
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isItemPrefetchEnabled = false
        // The signed-in user, whose id and avatar go to the send view's image.
        val user = ViewsWrapper.mainUser.user
        binding?.run {

            // Points the parent's generic view fields at this layout; the placeholder also serves
            // as the message placeholder and the pull-refresh view as the message container.
            fragmentPlaceholderView = commentRecyclerViewPlaceholderView
            fragmentRecyclerView = commentDetailsRecyclerView
            messagePlaceholderView = fragmentPlaceholderView
            fragmentPullRefresh = commentDetailsPullRefresh
            messageMainContainer = fragmentPullRefresh
            fragmentAddFloatingActionButton = commentCartDetailsFloatingActionButton

            // Setup adapter and recycler view
            commentDetailsRecyclerView?.apply {

                layoutManager = linearLayoutManager
                // Uses the fragment's adapter, which the comment, reply and header rows are added
                // to.
                adapter = this@SuperCommentsFragment.adapter
            }
            commentCartDetailsFloatingActionButton?.run {
                setOnClickListener(this@SuperCommentsFragment)
                // Hidden at first; the scroll listener below decides when it shows.
                visibility = View.GONE
            }
            // Updates the send view parameters with this fragment
            commentSendView?.run {
                // Hands the send view sendComment as its send action.
                this.update(
                        this@SuperCommentsFragment.activity, ::sendComment
                )

                this.binding?.commentDetailsMusicianImageView?.updateMusician(mainCallbacks,
                        user?.id,
                        user?.profile?.avatar,
                        R.dimen.commentMusicianSendViewSize)
                // The input and reply bar start disabled; writeComment and writeReply enable them.
                this.disableCommentBox()
                this.disableReply()
            }
            commentCartDetailsFloatingActionButton?.setImageResource(R.drawable.ic_new_message)


            // Both listeners report a visibility value that handleCommentButtonVisibility applies
            // to the floating button.
            if (isCommentFloating) {
                commentDetailsRecyclerView?.addOnScrollListener(
                        CommentsScrollListener(
                                adapter,
                                linearLayoutManager,
                                arrayOf(*viewsIDForScroll)
                        ) { visibility ->
                            this@SuperCommentsFragment.handleCommentButtonVisibility(visibility)
                        }
                )
            } else {
                commentDetailsRecyclerView?.addOnScrollListener(
                        PriceScrollListener(
                                adapter,
                                linearLayoutManager,
                                arrayOf(*viewsIDForScroll)
                        ) { visibility ->
                            this@SuperCommentsFragment.handleCommentButtonVisibility(visibility)
                        }
                )
            }
        }
        mentionsView?.apply {
            // A picked member is inserted by display name; sendComment later swaps that name for
            // the member's permalink.
            this.setup { byUser: Member ->
                mentions?.insertMention(Mention(byUser.profile.displayName, byUser))
            }
        }
        // Keyboard open and close events arrive in onVisibilityChanged.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity, this)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses.
        binding?.commentSendView?.hideKeyboard()
    }

    override fun onDestroyView() {
        // Unregisters the keyboard listener and drops view-bound references before
        // super.onDestroyView, so nothing keeps the old views.
        keyboardListener?.unregister()
        binding?.commentSendView?.clearBinding()
        replyToCommentHolder = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Only assigns when the value differs, leaving an unchanged button untouched.
     */
    open fun handleCommentButtonVisibility(visibility: Int) {
        binding?.commentCartDetailsFloatingActionButton?.apply {
            if (this.visibility != visibility) {
                this.visibility = visibility
            }
        }
    }

    override fun isListEmpty(): Boolean {
        // Empty only if the parent says so and no comment rows exist; header and reply rows do not
        // count.
        return super.isListEmpty() && adapter?.getItemCountOfTypes(CommentHolder.LAYOUT_ID) == 0
    }

    /**
     * Returns without fetching when there is no store, no params or the id is -1; results come
     * back on the main thread and both outcomes stop the refresh spinner.
     */
    override fun getData() {
        val dataStore = dataStore ?: return
        val params = superParams ?: return
        if (params.id == -1) return
        val disposable = dataStore.fetchDataAsyncSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        addComments(data)
                        fragmentPullRefresh.stopRefreshing()
                    }, { error ->
                        handleError(Exception(error))
                        fragmentPullRefresh.stopRefreshing()
                    }
                )
        // Tied to onCreateCompositeDisposable so the request is disposed with the fragment.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Each subclass decides what the floating button does.
     */
    abstract fun floatingActionButtonPressed()

    /**
     * Handles a press performed by a button
     */
    override fun onClick(v: View?) {
        // Any other view id is ignored.
        when(v?.id) {
            R.id.commentDetailsSendButton ->
                sendComment()
            R.id.commentCartDetailsFloatingActionButton ->
                floatingActionButtonPressed()
        }
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        // Only a closing keyboard acts: the input box, reply bar and mention list are all put
        // away.
        if (!isOpen) {
            binding?.commentSendView?.apply {
                disableReply()
                disableCommentBox()
                mentionsView?.show(false)
            }
        }
    }

    /**
     * Listens for comment removals
     */
    private fun addOnCommentDeletedObservable() {
        // result.first is compared with model ids, so despite its name it is the deleted comment's
        // id; result.second is its number of replies.
        val disposable = DeleteCommentDialogFragment.onCommentDeletedObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result ->
                val position = result.first
                val subComments = result.second
                adapter?.run {
                    val holder = this.getCurrentItems().filterIsInstance<CommentHolder>().firstOrNull {
                        it.model.id == position
                    }
                    if (holder != null) {
                        // Updates the number of comments
                        statsObs?.run {
                            // A comment removes itself and its replies, so one with 3 replies
                            // lowers the count by 4.
                            this.value.comments = this.value.comments.minus(subComments + 1)
                            this.update()
                        }
                        this.removeItem(this.getGlobalPositionOf(holder))
                        // Outside the details screen, deleting the last comment row pops this
                        // fragment.
                        if (isDetailsFragment || this.getCurrentItems().filterIsInstance<CommentHolder>().isNotEmpty()) {
                            return@subscribe
                        }
                        mainCallbacks?.popFragment()
                    } else {
                        // An id with no matching top-level holder is treated as a reply when a reply
                        // row or a comment's replies here hold it; any other id belongs to another
                        // post and changes nothing.
                        if (this.getCurrentItems().none { it is ReplyHolder && it.model?.id == position } &&
                            this.getCurrentItems().filterIsInstance<CommentHolder>().none { holder -> holder.model.replies.any { reply -> reply.id == position } }) {
                            return@subscribe
                        }
                        // A reply lowers the count by one only.
                        statsObs?.run {
                            this.value.comments = this.value.comments.minus(1)
                            this.update()
                        }
                        // On the details screen only the count changes.
                        if (isDetailsFragment) {
                            return@subscribe
                        }
                        val replyHolder = this.getCurrentItems().find {
                            it is ReplyHolder && it.model?.id == position
                        } as? ReplyHolder ?: return@subscribe
                        this.removeItem(this.getGlobalPositionOf(replyHolder))
                        // Takes the CommentHolder whose replies hold this id as the reply's parent
                        // and removes the reply from its replies list, keeping the model in step
                        // with the removed row.
                        this.getCurrentItems()
                            .filterIsInstance<CommentHolder>()
                            .firstOrNull { holder -> holder.model.replies.any { reply -> reply.id == position } }?.let {
                            it.model.replies.remove(
                                it.model.replies.find { reply ->
                                    reply.id == position
                                }
                            )
                        }
                    }
                }
            })
        // Tied to onCreateCompositeDisposable, so it is disposed with the fragment.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Posts the comment and, on success, merges the server response into the same Comment object
     * the row shows; on failure it attaches a retry that posts again with the same params and
     * object. Both paths refresh that row and clear the input and reply state.
     */
    internal fun postComment(params: CommentsRequests.Params, comment: Comment) {
        val dataStore = dataStore ?: return
        Log.d(TAG, "postComment::Executed")
        val disposable = dataStore.createComment(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: Comment ->
                        Log.d(TAG, "Success: ")
                        // Records the server identifier in dataIds.
                        dataIds.add(response.identifier)
                        comment.updateComment(response)
                        // The parent id comes from replyToCommentHolder as it stands when the
                        // response arrives; cleanReply below then clears it.
                        onCommentAdded.onNext(Pair(replyToCommentHolder?.model?.id, comment))
                        updateHolderOf(comment)
                        binding?.commentSendView?.cleanComment()
                        mentionsView?.show(false)
                        cleanReply()
                    },
                    { error ->
                        Log.e(TAG, "Error: ${error.message}")
                        // The failed comment keeps its row; its retryAction calls postComment
                        // again with the original params.
                        comment.retryAction = {
                            postComment(params, comment)
                        }
                        updateHolderOf(comment)
                        mentionsView?.show(false)
                        binding?.commentSendView?.cleanComment()
                        cleanReply()
                        ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.errorMessageBuilder
                                        .setTitle(error.getLocalizedMessage(context))
                        )

                    }
                )
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Notifies the row just below the first CommentHeaderHolder, where addComment inserts the
     * newest comment.
     */
    internal fun updateCommentHolder() {
        adapter?.run {
            this.getCurrentItems().filterIsInstance<CommentHeaderHolder>()
                .firstOrNull()?.let {
                this.notifyItemChanged(this.getGlobalPositionOf(it) + 1)
            }
        }
    }

    /**
     * Finds the row by identity (===), so it locates the exact object that was inserted, even
     * after updateComment changed its fields.
     */
    private fun updateHolderOf(comment: Comment) {
        adapter?.run {
            this.getCurrentItems().find {
                (it as? CommentHolder)?.model === comment || (it as? ReplyHolder)?.model === comment
            }?.let {
                this.notifyItemChanged(this.getGlobalPositionOf(it))
            }
        }
    }

    /**
     * Validates the input, turns mentions into permalinks, adds a temporary comment or reply to
     * the list, raises the count and then posts it.
     */
    internal fun sendComment() {
        Log.d(TAG, "sendComment::Executed")
        binding?.commentSendView?.hideKeyboard()
        // Get the input text
        var text = binding?.commentSendView?.binding?.commentDetailsInputEditText?.text?.toString() ?: ""
        // Empty or whitespace-only input shows an error and stops here.
        if (text.isBlank()) {
            ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(R.string.lb_error_empty_message)
            )
            return
        }
        if (text.length > COMMENT_MAX_SIZE) {
            ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(
                                    String.format(
                                            R.string.txt_error_message_size_invalid.idToString(context),
                                            COMMENT_MAX_SIZE
                                    )
                            )
            )
            return
        }
        // Replace any mentions on the comment by the member permalink
        mentions?.insertedMentions?.forEach { mentionName: Mentionable ->
            val permalink: String? = (mentionName as? Mention)?.member?.profile?.permalink
            // Each inserted mention's display name becomes @ plus the member's permalink, so "hi
            // Ann" becomes "hi @ann1" when Ann's permalink is ann1.
            text = text.replace(mentionName.mentionName, "@$permalink")
        }
        text = text.trim()

        // Get new comment params
        val params = CommentsRequests.Params.build {
            model = endpoint
            // Same source id derivation as in onCreate.
            id = sourceId.substring(2).toIntOrNull() ?: -1
            message = text
            // Null for a top-level comment, otherwise the id of the comment being replied to.
            replyTo = replyToCommentHolder?.model?.id
        }
        // A local id from a random UUID's hash, with the current user's profile, zero stats and no
        // interaction.
        val comment = Comment(
                UUID.randomUUID().hashCode(),
                text,
                "",
                mutableListOf(),
                Profile.initWith(CommentsWrapper.mainUser.user) ?: Profile(),
                getTimeNow(Date()),
                Stats(0),
                SocialInteraction(false)
        )
        // Flags the comment as not yet confirmed by the server.
        comment.isTemporary = true
        if (replyToCommentHolder != null) {
            addReply(replyToCommentHolder!!, comment)
        } else {
            addComment(comment)
        }
        statsObs?.run {
            this.value.comments = this.value.comments.plus(1)
            this.update()
        }
        adapter?.run {
            // Refreshes every row, so counters shown in them pick up the new total.
            this.notifyItemRangeChanged(0, this.getCurrentItems().size)
        }
        // Posts only after the row is on screen, so updateHolderOf can find it.
        postComment(params, comment)
    }

    internal fun cleanReply() {
        replyToCommentHolder = null
        binding?.commentSendView?.disableReply()
    }

    /**
     * Removes the placeholder row first, then inserts the comment just below the
     * CommentHeaderHolder, so the newest comment is on top; without a header, or with an empty
     * adapter, it returns without inserting.
     */
    private fun addComment(comment: Comment) {
        adapter?.run {
            this.removeItem(this.getGlobalPositionOf(messagePlaceholder))
            val header = this.getCurrentItems().filterIsInstance<CommentHeaderHolder>()
                .firstOrNull()
            if (header == null || this.isEmpty()) {
                return
            }
            this.addItem(
                    this.getGlobalPositionOf(header) + 1,
                    CommentHolder(
                            activity,
                        RxDisposer().apply { bind(lifecycle) },
                        sourceId,
                        comment, endpoint, comment.profile.idV2, false
                    )
            )
        }
    }

    /**
     * Appends the reply row at the end of the list, not under its parent, then scrolls to the end.
     */
    private fun addReply(parent: CommentHolder, reply: Comment) {
        adapter?.run {
            this.addItem(
                ReplyHolder(activity,
                    RxDisposer().apply { bind(lifecycle) },
                    reply, endpoint, reply.profile.idV2, sourceId)
            )
        }
        // The parent's own reply count rises along with the screen total. On the comment's own
        // screen the two are one count, which the caller raises.
        parent.model.statsObs.takeIf { it !== statsObs }?.run {
            this.value.comments = this.value.comments.plus(1)
            this.update()
        }
        adapter?.run {
            val count = this.getCurrentItems().size
            // The size is one past the last index; the list scrolls to its end.
            this.smoothScrollToPosition(count)
        }
    }

    /**
     * Adds the title row and the write-comment header once; a second call returns because a
     * CommentHeaderHolder already exists.
     */
    fun addCommentHeader() {
        adapter?.run {
            val user = Musician.initWith(CommentsWrapper.mainUser.user)
            if (this.getCurrentItems().filterIsInstance<CommentHeaderHolder>().firstOrNull() != null) return
            this.addItem(TitleHeaderHolder(
                DataTitleHeaderForm(
                    R.string.lb_comments,
                    DataTitleHeaderForm.Type.DEFAULT
                )
            ))
            // Tapping this header calls writeComment.
            this.addItem(
                CommentHeaderHolder(mainCallbacks, user?.profile, ::writeComment)
            )
        }
    }


    // Ids of the comments already added to the adapter
    var commentsIds: MutableList<Int> = mutableListOf()

    /**
     * Builds holders for comments not seen before, all sharing one RxDisposer bound to the
     * lifecycle, and passes them to the adapter.
     */
    fun addComments(comments: List<Comment>) {
        val disposer = RxDisposer()
        disposer.bind(lifecycle)
        val newItems = comments
                .filter {
                    // Deduplicates by id across pages. Ids of a page dropped below are released
                    // again.
                    !commentsIds.contains(it.id)
                }
                .map {
                    commentsIds.add(it.id)
                    CommentHolder(
                        activity,
                        disposer,
                        sourceId,
                        it,
                        endpoint,
                        it.profile.idV2,
        false)
                }
        // Add result to the adapter
        adapter?.run {
            // While a message placeholder is shown, the page is dropped; otherwise
            // onLoadMoreComplete receives the new holders, or null when every comment was a
            // duplicate.
            if (this.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) > 0) {
                commentsIds.removeAll(newItems.map { it.model.id })
                return
            }
            // Notify adapter
            this.onLoadMoreComplete(
                    if (newItems.isEmpty()) null else newItems, 300
            )
        }
    }

    /**
     * Writes a comment to the current post
     */
    fun writeComment(position: Int) {
        // The position is only logged.
        Log.d(TAG, "Position: $position")
        // Index of the header row, where the newest comment will appear.
        val headerPosition: Int? = adapter?.getCurrentItems()?.indexOfFirst {
            it is CommentHeaderHolder
        }
        if (headerPosition != null) {
            fragmentRecyclerView?.smoothScrollToPosition(headerPosition)
        }
        // A connected user gets the input box and keyboard; anyone else is shown the auth
        // fragment, if a provider returns one.
        if (CommentsWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
            binding?.commentSendView?.enableCommentBox()
            binding?.commentSendView?.showKeyboard()
        } else {
            CommentsWrapper.showAuthFragment?.invoke()?.let {
                mainCallbacks?.showFragment(
                    it
                )
            }
        }
    }

    /**
     * Writes a reply to the comment at the given position
     */
    fun writeReply(position: Int) {
        // The position is an adapter position; if the item there is not a CommentHolder the reply
        // target becomes null and the next send goes as a top-level comment.
        Log.d(TAG, "Position: $position")
        val commentEntry = adapter?.getItem(position) as? CommentHolder
        replyToCommentHolder = commentEntry
        val text = replyToCommentHolder?.model?.text
        Log.d(TAG, "Text: $text")
        replyToCommentHolder?.run {
            // Show who is being replied to
            binding?.commentSendView?.binding?.commentDetailsReplyToTextView?.apply {
                // Joins the localized label and the author's display name with a space.
                this.text = String.format(
                        "%s %s",
                        R.string.lb_reply_to_colon.idToString(this@SuperCommentsFragment.context),
                        this@run.model.profile.displayName
                )
            }
        }
        // The input, reply bar and keyboard are enabled even when no CommentHolder was found.
        binding?.commentSendView?.apply {
            enableCommentBox()
            enableReply()
            showKeyboard()
        }
    }

    /**
     * Reads a boolean resource, so the result follows the current resource configuration.
     */
    open fun isDarkMode() = R.bool.isDarkMode.idToBoolean(context)

}
