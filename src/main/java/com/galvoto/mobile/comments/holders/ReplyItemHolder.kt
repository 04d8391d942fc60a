/*
 * Shows one reply comment as a row in a FlexibleAdapter list, grouped under a header item. On each
 * bind, bindViewHolder first hands the reply, endpoint and dataId to the ViewHolder through
 * update, then fills the avatar, name, text, likes and retry views. The ViewHolder's single click
 * handler later acts on whatever reply was last handed over. Temporary replies are drawn faded and
 * ignore clicks. Equality and hashing use only the reply id, so two items with the same id count
 * as the same row.
 */
package com.galvoto.mobile.comments.holders

import android.app.Activity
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
import com.galvoto.global.extensions.timeWithoutAgo
import com.galvoto.global.extensions.toDynamicTextV2
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.auth.AuthNavDialogFragment
import com.galvoto.mobile.databinding.RecyclerviewReplyBinding
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * If activity is null or does not implement MainActivityCallbacks, the safe casts below pass null,
 * and the avatar, name and click actions get no callbacks.
 */
@Deprecated("deprecated remove after finish all details")
class ReplyItemHolder(private val activity: Activity?, private val fragment: Fragment, private val reply: Comment, private val endpoint: Endpoint, header: IHeader<*>, private val dataId: Int?) :
    AbstractSectionableItem<ReplyItemHolder.ViewHolder, IHeader<*>>(header), IHolder<Comment> {

    override fun getModel(): Comment {
        return reply
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        // Temporary (not yet confirmed) replies are shown faded
        val alpha = if (reply.isTemporary()) 0.4F else 1.0F
        holder?.run {
            // This must run on every bind, because recycled holders would otherwise act on a
            // previous reply; before the first update, reading the lateinit reply in onClick would
            // throw.
            update(activity as? MainActivityCallbacks, reply, endpoint,dataId)
            with(binding) {
                val context = root.context
                musicianImageView.updateMusician(activity as? MainActivityCallbacks, reply.profile.idV2, reply.profile.avatar, R.dimen.message_reply_musician_side.idToDimen(context), true)
                musicianTextView.setMusicianReverse(activity as? MainActivityCallbacks, reply.profile, reply.localTimestamp.timeWithoutAgo(context), Styles.commentAuth(context))

                messageTextView.text = reply.text.toDynamicTextV2(activity)
                likesButton.bindStats(fragment, reply.statsObs, Stats.Type.LIKES)
                likesButton.bindSocialInteraction(reply.socialInteractionObs, SocialInteraction.Type.LIKES)
                with(retryButton) {
                    visibility = if (reply.retryAction == null) View.GONE else View.VISIBLE
                    // This clears a spinner left from an earlier retry tap, since the view may be
                    // recycled from another row.
                    hideLoading()
                }
                with(textContainer) {
                    // Every piece of the row gets the same alpha, so a temporary reply is dimmed
                    // to 0.4 as a whole.
                    textContainer.alpha = alpha
                    likesButton.alpha = alpha
                    musicianTextView.alpha = alpha
                    musicianImageView.alpha = alpha
                    messageTextView.alpha = alpha
                    // The tapped button shows its loading state before the retry runs; it stays
                    // loading until the next bind calls hideLoading.
                    retryButton.setAction {
                        it?.showLoading()
                        reply.retryAction?.invoke()
                    }
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Both click listeners are set once when the holder is created, and onClick tells the buttons
     * apart by view id.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding = RecyclerviewReplyBinding.bind(view)
        init {
            binding.run {
                likesButton.setOnClickListener(this@ViewHolder)
                moreOptionsButton.setOnClickListener(this@ViewHolder)
                // Without this, links in the text built by toDynamicTextV2 would show but would
                // not react to taps.
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * These are filled by update from bindViewHolder and are read only in onClick.
         */
        private lateinit var reply: Comment
        private lateinit var endpoint: Endpoint
        private var dataId: Int? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        fun update(mainActivityCallbacks: MainActivityCallbacks?, reply: Comment, endpoint: Endpoint, dataId: Int?) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.reply = reply
            this.endpoint = endpoint
            this.dataId = dataId
        }

        override fun onClick(view: View?) {
            // A temporary reply has no confirmed server copy yet, so both the options and like
            // buttons do nothing.
            if (reply.isTemporary()) return
            when (view?.id) {
                R.id.moreOptionsButton -> {
                    mainActivityCallbacks?.showBottomSheet(CommentOptionsSheetFragment.newInstance(reply, endpoint, dataId))
                }
                R.id.likesButton -> {
                    // Only a connected user can toggle a like; any other login status opens the
                    // auth dialog instead.
                    if (MainUser.instance.loginStatus.value == LoginStatus.Connected) {
                        reply.switchLike(endpoint)
                    } else {
                        mainActivityCallbacks?.showFragment(AuthNavDialogFragment.newInstance(OnBoardingState.AUTH))
                    }
                }
                else -> super.onClick(view)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // The javaClass check keeps subclasses from matching, and ids decide equality, so a
        // refreshed Comment with the same id replaces the old row rather than adding one.
        return this === other || (javaClass == other?.javaClass && other is ReplyItemHolder && model.id == other.model.id)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun hashCode(): Int {
        // This hashes the same id that equals compares, so equal items always get equal hashes.
        return model.id.hashCode()
    }

    companion object {
        private const val TAG = "REPLY_ITEM_HOLDER"

        /**
         * getLayoutRes returns this to the adapter.
         */
        val LAYOUT_ID = R.layout.recyclerview_reply
    }

}
