/*
 * Renders one comment as an expandable FlexibleAdapter header whose sub-items are ReplyItemHolder
 * rows, one per entry in comment.replies. On each bind, the item first hands the comment,
 * endpoint, expansion flag, callbacks and dataId to HeaderViewHolder.update, then fills the views
 * and subscribes to later stats changes so the toggle label stays current. HeaderViewHolder
 * handles the clicks. Likes and replies need a connected login, or they open the auth dialog;
 * toggling expands or collapses through ExpandableViewHolder. Temporary comments are drawn at
 * reduced opacity and ignore all clicks.
 */
package com.galvoto.mobile.comments.holders

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.models.Comment
import com.galvoto.comments.sheets.CommentOptionsSheetFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.extensions.toDynamicTextV2
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.AuthNavDialogFragment
import com.galvoto.mobile.common.interfaces.CommentsActionsCallbacks
import com.galvoto.mobile.databinding.RecyclerviewCommentBinding
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Two items count as equal when their comments share an id, and the hash uses the same id.
 */
@Deprecated("deprecated remove after finish all details")
class CommentItemHolder(private val activity: Activity?, private val fragment: Fragment, private val comment: Comment, private val endpoint: Endpoint, private val callbacks: CommentsActionsCallbacks?, private val dataId: Int?) : AbstractHeaderItem<CommentItemHolder.HeaderViewHolder>(), IExpandable<CommentItemHolder.HeaderViewHolder, ReplyItemHolder>, IHeader<CommentItemHolder.HeaderViewHolder>, IHolder<Comment> {

    /**
     * The expansion state that the adapter reads and writes through isExpanded and setExpanded. It
     * is copied into the view holder on every bind.
     */
    private var isExpanded: Boolean = false

    init {
        isExpanded = false
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    private var disposableStats: Disposable? = null

    @Suppress("DEPRECATION")
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: HeaderViewHolder?, position: Int, payloads: MutableList<Any>?) {

        // Example: a temporary comment gets 0.4, so the views listed at the end of this method
        // draw at 40% opacity.
        val commentAlpha: Float = if (comment.isTemporary) 0.4F else 1.0F

        val mainFragment: MainActivityCallbacks? = activity as? MainActivityCallbacks
        holder?.apply {
            // This must run before any click can reach the holder, because its comment and
            // endpoint fields are lateinit and onClick reads them.
            update(mainFragment, comment, endpoint, isExpanded, callbacks, dataId)

            binding.apply {
                root.context.apply ctx@{
                    musicianImageView.apply {
                        updateMusician(
                            mainFragment,
                            comment.profile.idV2,
                            comment.profile.avatar,
                            R.dimen.messageMusicianSide.idToDimen(this@ctx),
                            true
                        )
                    }

                    musicianTextView.apply {
                        setMusicianReverse(mainFragment, comment.profile, comment.localTimestamp.timeWithoutAgo(this@ctx), Styles.appDefaultAuthor(this@ctx))
                    }

                    messageTextView.text = comment.text.toDynamicTextV2(activity = activity)

                    likesButton.apply {
                        bindStats(fragment, comment.statsObs, Stats.Type.LIKES)
                        bindSocialInteraction(comment.socialInteractionObs, SocialInteraction.Type.LIKES)
                    }

                    replyButton.bindStats(fragment, comment.statsObs, Stats.Type.COMMENTS)
                    toggleButton.text = getToggleButtonText(this, comment.statsObs.value, isExpanded)

                    // A recycled holder may still be subscribed to another comment's stats.
                    // Disposing the old subscription first stops it from rewriting this row's
                    // toggle label.
                    statsDisposable?.dispose()
                    statsDisposable = comment.statsObs.observable
                            // skip the current value, it is already shown above
                            .skip(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    { stats ->
                                        toggleButton.text = getToggleButtonText(this, stats, isExpanded)
                                    })

                    // The button is shown only while the comment carries a retryAction.
                    // hideLoading resets a spinner left over from an earlier tap or bind, and a
                    // tap shows loading before running the action.
                    retryButton.apply {
                        visibility = if (comment.retryAction != null) View.VISIBLE else View.GONE
                        hideLoading()
                        setAction {
                            showLoading()
                            comment.retryAction?.invoke()
                        }
                    }

                    // The opacity is set on every bind, so a recycled view that last showed a
                    // temporary comment returns to 1.0.
                    moreOptionsButton.alpha = commentAlpha
                    replyBigButton.alpha = commentAlpha
                    textContainer.alpha = commentAlpha
                    likesButton.alpha = commentAlpha
                    replyButton.alpha = commentAlpha
                    toggleButton.alpha = commentAlpha
                    musicianTextView.alpha = commentAlpha
                    musicianImageView.alpha = commentAlpha
                    messageTextView.alpha = commentAlpha
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            model.id == (other as CommentItemHolder).model.id;
        }
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun isExpanded(): Boolean {
        return isExpanded
    }

    override fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    /**
     * Each call builds fresh ReplyItemHolder instances with this item as their parent.
     */
    override fun getSubItems(): List<ReplyItemHolder> {
        return comment.replies.map {
            ReplyItemHolder(activity, fragment, it, endpoint, this, dataId)
        }.toMutableList()
    }

    override fun getModel(): Comment {
        return comment
    }

    /**
     * Comments are top-level rows, so their level is 0.
     */
    override fun getExpansionLevel() = 0

    override fun getLayoutRes() = LAYOUT_ID


    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {

        private lateinit var comment: Comment
        private lateinit var endpoint: Endpoint
        private var dataId: Int? = null
        private var callbacks: CommentsActionsCallbacks? = null
        /**
         * This is the holder's own copy of the expansion flag. Clicks flip it, and update
         * overwrites it on the next bind.
         */
        private var isExpanded: Boolean = false
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        var statsDisposable: Disposable? = null

        val binding = RecyclerviewCommentBinding.bind(view)

        /**
         * The listeners are attached once per holder, and onClick tells the buttons apart by view
         * id. LinkMovementMethod lets links in the dynamic message text receive taps.
         */
        init {
            binding.apply {
                likesButton.setOnClickListener(this@HeaderViewHolder)
                replyButton.setOnClickListener(this@HeaderViewHolder)
                toggleButton.setOnClickListener(this@HeaderViewHolder)
                moreOptionsButton.setOnClickListener(this@HeaderViewHolder)
                replyBigButton.setOnClickListener(this@HeaderViewHolder)
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, comment: Comment, endpoint: Endpoint, isExpanded: Boolean, callbacks: CommentsActionsCallbacks?, dataId: Int?) {
            this.comment = comment
            this.endpoint = endpoint
            this.isExpanded = isExpanded
            this.callbacks = callbacks
            this.dataId = dataId
            this.mainActivityCallbacks = mainActivityCallbacks
        }

        /**
         * A temporary comment ignores every button here, including more options.
         */
        override fun onClick(view: View?) {
            if (!comment.isTemporary) {
                when (view?.id) {
                    R.id.likesButton -> {
                        if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
                            comment.switchLike(endpoint)
                        } else {
                            mainActivityCallbacks?.showFragment(AuthNavDialogFragment.newInstance(OnBoardingState.AUTH))
                        }
                    }
                    // The reply is written at the current adapter position. If the thread is
                    // collapsed and has replies, super.onClick expands it and the flag is set to
                    // true, so a second reply tap does not collapse it again.
                    R.id.replyButton, R.id.replyBigButton -> {
                        if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
                            callbacks?.writeReply(adapterPosition)
                            if (!isExpanded && comment.replies.isNotEmpty()) {
                                super.onClick(view)
                                isExpanded = true
                            }
                        } else {
                            mainActivityCallbacks?.showFragment(AuthNavDialogFragment.newInstance(OnBoardingState.AUTH))
                        }
                    }
                    // With no replies the tap does nothing. Otherwise the expansion flips and the
                    // label is rebuilt from the current stats value.
                    R.id.toggleButton -> {
                        if (comment.replies.isNotEmpty()) {
                            super.onClick(view)
                            isExpanded = !isExpanded
                            binding.toggleButton.text = getToggleButtonText(view!!.context, comment.statsObs.value, isExpanded)
                        }
                    }
                    R.id.moreOptionsButton -> {
                        mainActivityCallbacks?.showBottomSheet(
                                CommentOptionsSheetFragment.newInstance(
                                        comment,
                                        endpoint,
                                        dataId
                                )
                        )
                    }
                }
            }
        }

        /**
         * Returning true opts in to ExpandableViewHolder's parent-notification behaviour on expand
         * and collapse clicks.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_comment
        private const val TAG = "COMMENT_HOLDER_HOLDER"

        /**
         * The text is built from the comments count in stats. For example, 1 comment while
         * collapsed gives the lb_show text, then "1", then the lb_reply text. 3 comments while
         * expanded gives the lb_hide text, "3" and the lb_replies text. A count of 0 or less drops
         * the show/hide word and gives "0" followed by the lb_replies text.
         */
        private fun getToggleButtonText(context: Context, stats: Stats, isExpanded: Boolean): String {
            return if (stats.comments > 0) {
                val lbShowHide = (if (isExpanded) R.string.lb_hide else R.string.lb_show).idToString(context)
                val lbRepliesReply = (if (stats.comments == 1) R.string.lb_reply else R.string.lb_replies).idToString(context)
                String.format("%s %s %s", lbShowHide, stats.comments, lbRepliesReply)
            } else {
                String.format("%s %s", stats.comments, R.string.lb_replies.idToString(context))
            }
        }
    }

}
