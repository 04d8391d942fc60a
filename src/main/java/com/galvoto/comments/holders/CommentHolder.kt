/*
 * Renders one comment as a FlexibleAdapter row and exposes the Comment as the item's model through
 * IHolder. bindViewHolder copies the comment, endpoint, ids and callbacks into the reused view
 * holder, which reads them later in onClick. It also fills the avatar, name with relative time,
 * message text, like button and reply button. A per-row stats subscription keeps the reply label
 * current after binding. Comments flagged temporary are drawn at reduced alpha and ignore every
 * button tap.
 */
package com.galvoto.comments.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.CommentItemFragment
import com.galvoto.comments.CommentsWrapper
import com.galvoto.comments.R
import com.galvoto.comments.databinding.RecyclerviewCommentItemBinding
import com.galvoto.comments.models.Comment
import com.galvoto.comments.sheets.CommentOptionsSheetFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.extensions.toDynamicTextV2
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * When writeReplyAction is null, reply taps open a CommentItemFragment instead. isCommentDetails
 * hides the show-replies button.
 */
class CommentHolder(private val activity: Activity?, private val rxDisposer: RxDisposer,
    private val itemId: String?, val comment: Comment, private val endpoint: Endpoint, private val dataId: Int?, private val isCommentDetails: Boolean, private val writeReplyAction: ((Int) -> Unit)? = null) : AbstractFlexibleItem<CommentHolder.HeaderViewHolder>(), IHolder<Comment> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_comment_item
        private const val TAG = "COMMENT_HOLDER"
    }

    /**
     * Fields are reassigned by update on every bind because the holder moves between comments as
     * rows are recycled.
     */
    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true)  {

        val binding: RecyclerviewCommentItemBinding = RecyclerviewCommentItemBinding.bind(view)
        private var dataId: Int? = null
        private var itemId: String? = null
        private lateinit var comment: Comment
        private lateinit var endpoint: Endpoint
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var writeReplyAction: ((Int) -> Unit)? = null
        /**
         * Holds the bind-time stats subscription so the next bind can dispose it before
         * subscribing again.
         */
        var disposableStats: Disposable? = null

        override fun shouldNotifyParentOnClick() = true

        init {
            binding.commentSocialLikeButton.setOnClickListener(this)
            binding.commentShowReplyButton.setOnClickListener(this)
            binding.commentReplyButton.setOnClickListener(this)
            binding.commentMoreOptionsButton.setOnClickListener(this)
            // Makes links inside the rendered message text respond to taps.
            binding.commentMessageTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, comment: Comment, endpoint: Endpoint, dataId: Int?, itemId: String?, writeReplyAction: ((Int) -> Unit)?) {
            this.comment = comment
            this.endpoint = endpoint
            this.dataId = dataId
            this.itemId = itemId
            this.mainActivityCallbacks = mainActivityCallbacks
            this.writeReplyAction = writeReplyAction
        }

        override fun onClick(v: View?) {
            super.onClick(v)
            // Temporary comments ignore all buttons, although the base click handling above has
            // already run.
            if (comment.isTemporary) {
                return
            }
            when (v?.id) {
                R.id.commentSocialLikeButton -> {
                    if (CommentsWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
                        // A new store instance toggles the like for this comment on the current
                        // endpoint.
                        SocialInteractionStore().switchLikeComment(
                            mainActivityCallbacks,
                            comment,
                            endpoint
                        )
                    } else {
                        CommentsWrapper.showAuthFragment?.invoke()?.let { fragment ->
                            mainActivityCallbacks?.showFragment(fragment)
                        }
                    }
                }
                // The options sheet opens without a login check and receives dataId, which may be
                // null.
                R.id.commentMoreOptionsButton -> {
                    mainActivityCallbacks?.showBottomSheet(
                        CommentOptionsSheetFragment.newInstance(
                            comment,
                            endpoint,
                            dataId
                        )
                    )
                }
                // Both reply buttons share one path. The elvis branch runs only when
                // writeReplyAction is null, in which case the comment's detail screen is pushed
                // through the navigation callbacks.
                R.id.commentShowReplyButton, R.id.commentReplyButton -> {
                    if (CommentsWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
                        writeReplyAction?.invoke(adapterPosition) ?: run {
                            mainActivityCallbacks?.let { callbacks ->
                                (callbacks as NavigationCallbacks).pushFragment(
                                    CommentItemFragment.newInstance(
                                        itemId,
                                        comment,
                                        endpoint
                                    )
                                )
                            }
                        }
                    } else {
                        CommentsWrapper.showAuthFragment?.invoke()?.let { fragment ->
                            mainActivityCallbacks?.showFragment(fragment)
                        }
                    }
                }
            }


        }

    }

    private var disposableStats: Disposable? = null

    override fun equals(other: Any?): Boolean {
        // Identity is the comment id, so an updated copy of a comment counts as the same adapter
        // item.
        return (this === other) || (javaClass == other?.javaClass && other is CommentHolder && model.id == other.model.id)
    }

    override fun hashCode(): Int {
        // Uses the same id as equals to keep the hashCode contract.
        return model.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val isTemporary = comment.isTemporary
        // Temporary comments are shown at 0.4 alpha, others fully opaque; applied to every child
        // view at the end of the bind.
        val alpha = if (isTemporary) 0.4f else 1f;
        // An activity that does not implement MainActivityCallbacks yields null callbacks, making
        // the callback-dependent taps no-ops.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        holder?.apply {
            update(mainActivityCallbacks, comment, endpoint, dataId, this@CommentHolder.itemId, writeReplyAction)
            val context = binding.root.context
            binding.commentMusicianImageView.updateMusician(mainActivityCallbacks, comment.profile.idV2, comment.profile.avatar, idToDimen(R.dimen.commentMusicianViewSize, context), isClickEnable = true)
            // A missing display name is shown as an empty string next to the time.
            binding.commentMusicianNameTextView.getMusicianLabel(comment.profile.displayName ?: "", comment.localTimestamp.timeWithoutAgo(context))
            binding.commentMessageTextView.text = comment.text.toDynamicTextV2(activity).trim()


            // Both bindings are keyed by the comment id and registered with rxDisposer; they drive
            // the like count and the liked state.
            binding.commentSocialLikeButton.bindStats(comment.id.toString(), rxDisposer, comment.statsObs, Stats.Type.LIKES)
            binding.commentSocialLikeButton.bindSocialInteraction(comment.id.toString(), rxDisposer, comment.socialInteractionObs, SocialInteraction.Type.COMMENT_LIKE)


            // The singular label is used for 0 or 1 replies and the plural from 2 upward, e.g. 3
            // replies gives the show text, "3" and the plural label. With 0 replies the button is
            // hidden anyway.
            val replyLabel = idToString(
                if (comment.replies.size <= 1) R.string.lb_reply else R.string.lb_replies,
                context
            )
            val replyBtLabel =
                "${idToString(R.string.lb_show, context)} ${comment.replies.size} ${replyLabel}"

            binding.commentShowReplyButton.apply {
                text = replyBtLabel
                // Hidden when there are no replies or when this row is already on the detail
                // screen.
                visibility = if (comment.replies.size < 1 || isCommentDetails) View.GONE else View.VISIBLE
            }

            // Ends the previous subscription so that this row keeps only one live listener after
            // rebinding.
            this.disposableStats?.dispose()
            // The first emission is skipped, so only later stats updates trigger a refresh,
            // delivered on the main thread for the view update. The count is re-read from
            // comment.replies, while replyLabel stays as chosen at bind time.
            this.disposableStats = comment.statsObs.observable.run {
                skip(1).observeOn(AndroidSchedulers.mainThread())
            }.subscribe {
                binding.commentShowReplyButton.apply {
                    text =
                        "${idToString(R.string.lb_show, context)} ${comment.replies.size} ${replyLabel}"
                }
            }

            // Every visible part of the row uses the same alpha so a temporary comment appears
            // uniformly dimmed.
            binding.commentReplyButton.alpha = alpha
            binding.commentMessageTextView.alpha = alpha
            binding.commentSocialLikeButton.alpha = alpha
            binding.commentShowReplyButton.alpha = alpha
            binding.commentMusicianNameTextView.alpha = alpha
            binding.commentMusicianImageView.alpha = alpha

        }
    }

    /**
     * The returned comment is also what equals and hashCode compare through model.
     */
    override fun getModel(): Comment = comment
}
