/*
 * Turns one reply Comment into a row of a FlexibleAdapter list, filling the avatar, the name with
 * a short relative time, the linkified message and the like button, and fading the row while the
 * reply is temporary. The adapter creates a ViewHolder once per inflated view and calls
 * bindViewHolder each time a reply is shown in it. Binding hands the comment, endpoint and dataId
 * to the ViewHolder through update, and the ViewHolder's click handler later reads those stored
 * values to open the options sheet or toggle the like. The adapter tells rows apart by the comment
 * id, through equals and hashCode.
 */
package com.galvoto.comments.holders

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.enums.Endpoint
import com.galvoto.comments.CommentsWrapper
import com.galvoto.comments.R
import com.galvoto.comments.databinding.RecyclerviewReplyItemBinding
import com.galvoto.comments.models.Comment
import com.galvoto.comments.sheets.CommentOptionsSheetFragment
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.extensions.toDynamicTextV2
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One instance wraps one reply. When activity is null or is not a MainActivityCallbacks, the
 * options sheet and the auth screen are never shown.
 */
class ReplyHolder(
    private val activity: Activity?,
    private val rxDisposer: RxDisposer,
    private val comment: Comment,
    private val endpoint: Endpoint,
    private val dataId: Int?,
    private val itemId: String?
) : AbstractFlexibleItem<ReplyHolder.ViewHolder>(), IHolder<Comment> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view = view, adapter = adapter)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Temporary comments are drawn at 40% opacity. The same value is applied to all four views
        // at the end of the binding.
        val alpha = if (comment.isTemporary) 0.4f else 1.0f
        val activity = activity as? MainActivityCallbacks
        // update must run before the row can be clicked, because reply and endpoint are lateinit
        // fields that onClick reads. Rebinding a recycled holder overwrites them with this item's
        // values.
        holder?.update(activity = activity, reply = comment, endpoint = endpoint, dataId = dataId)
        holder?.binding?.let { binding ->
            val context = binding.root.context
            binding.replyMusicianImageView.updateMusician(
                mainActivityCallbacks = activity as? MainActivityCallbacks,
                profileId = comment.profile.idV2,
                profileAvatar = comment.profile.avatar,
                sideSize = R.dimen.commentMusicianViewSize.idToDimen(context),
                isClickEnable = true
            )
            // A null display name falls back to an empty label. The time shown comes from
            // localTimestamp, not from the raw stored timestamp.
            binding.replyMusicianNameTextView.getMusicianLabel(
                displayName = comment.profile.displayName ?: "",
                customText = comment.localTimestamp.timeWithoutAgo(context)
            )
            // This passes the constructor's Activity, not the MainActivityCallbacks cast above.
            // The text is trimmed so leading and trailing whitespace does not show.
            binding.replyMessageTextView.text = comment.text.toDynamicTextV2(activity = this.activity).trim()

            // Inside apply, id, statsObs and socialInteractionObs belong to the comment. The like
            // button is keyed by the comment id as a string, and both bindings are given
            // rxDisposer.
            comment.apply {
                binding.replySocialLikeButton.bindStats(
                    id.toString(),
                    rxDisposer,
                    statsObs,
                    Stats.Type.LIKES
                )
                binding.replySocialLikeButton.bindSocialInteraction(
                    id.toString(),
                    rxDisposer,
                    socialInteractionObs,
                    SocialInteraction.Type.COMMENT_LIKE
                )
            }

            // Alpha is set on every bind, whether the value is 0.4 or 1.0. So a recycled row that
            // last showed a temporary reply returns to full opacity.
            binding.replyMessageTextView.alpha = alpha
            binding.replySocialLikeButton.alpha = alpha
            binding.replyMusicianNameTextView.alpha = alpha
            binding.replyMusicianImageView.alpha = alpha
        }
    }

    /**
     * Listeners are attached once per view in the constructor. Per-item data changes only through
     * update, so one holder serves many replies as rows are recycled.
     */
    class ViewHolder : FlexibleViewHolder, View.OnClickListener {
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var dataId: Int? = null
        private lateinit var reply: Comment
        private lateinit var endpoint: Endpoint
        val binding: RecyclerviewReplyItemBinding
        constructor(view: View, adapter: FlexibleAdapter<*>) : super(view, adapter) {
            binding = RecyclerviewReplyItemBinding.bind(view)
            binding.let { binding ->
                binding.replySocialLikeButton.setOnClickListener(this)
                binding.replyMoreOptionsButton.setOnClickListener(this)
                // LinkMovementMethod lets taps on links inside the message text reach those links.
                binding.replyMessageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        fun update(
            activity: MainActivityCallbacks?,
            reply: Comment,
            endpoint: Endpoint,
            dataId: Int?
        ) {
            this.mainActivityCallbacks = activity
            this.reply = reply
            this.endpoint = endpoint
            this.dataId = dataId
        }

        /**
         * Clicks on a temporary reply are ignored entirely. For a like, a user whose login status
         * is Connected toggles it through SocialInteractionStore. Otherwise the fragment from
         * CommentsWrapper.showAuthFragment is shown, and nothing happens if that provider is null
         * or returns null.
         */
        override fun onClick(v: View?) {
            // super.onClick runs first, so FlexibleViewHolder's own click handling still happens
            // for every click.
            super.onClick(v)

            if (!reply.isTemporary) {
                when (v?.id) {
                    R.id.replyMoreOptionsButton -> mainActivityCallbacks?.showBottomSheet(
                        sheetFragment = CommentOptionsSheetFragment.newInstance(
                            comment = reply,
                            endpoint = endpoint,
                            dataId = dataId
                        )
                    )
                    R.id.replySocialLikeButton -> if (CommentsWrapper.mainUser.loginStatus.value == LoginStatus.Connected) {
                        SocialInteractionStore().switchLikeComment(
                            activity = mainActivityCallbacks,
                            comment = reply,
                            endpoint = endpoint
                        )
                    } else {
                        CommentsWrapper.showAuthFragment?.invoke()?.let {
                            mainActivityCallbacks?.showFragment(fragment = it)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "REPLY_ITEM_HOLDER"
        val LAYOUT_ID: Int = R.layout.recyclerview_reply_item
    }

    override fun getModel(): Comment = comment

    /**
     * Two holders are equal when they have exactly the same class and wrap comments with the same
     * id, even if text or stats differ. The javaClass check excludes subclasses.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (javaClass == other?.javaClass
                && other is ReplyHolder
                && model.id == other.model.id)
    }

    /**
     * Only the id is hashed, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return model.id.hashCode()
    }
}
