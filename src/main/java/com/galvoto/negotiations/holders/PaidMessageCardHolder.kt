/*
 * A list item for a negotiation message that marks a completed paid deal. It shows a header with
 * the message text, date information, avatars and a type icon, a positive "deal accomplished"
 * badge, and a single PAID action. The leading avatar depends on whether the message's author is
 * the current user. equals and hashCode both use the whole message model.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.images.Avatar
import com.galvoto.models.negotiations.Action
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewPaidMessageCardBinding
import com.galvoto.negotiations.models.DisplayNegotiationOfferMessage
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class PaidMessageCardHolder(
    private val message: DisplayNegotiationOfferMessage
) : AbstractFlexibleItem<PaidMessageCardHolder.ViewHolder>(),
    IHolder<DisplayNegotiationOfferMessage> {

    companion object {
        val LAYOUT_ID: Int = R.layout.recyclerview_paid_message_card
        private const val TAG = "PAID_MSG_CARD_HOLDER"
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel() = message

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return

        holder.binding.apply {
            val context = root.context
            // The message counts as the user's own only when mySelf exists and its idV2 equals
            // userId. For example, userId 7 with mySelf.idV2 7 shows the user's own avatar, while
            // a null mySelf always shows the other party's.
            val isSelf = message.mySelf != null && message.userId == message.mySelf?.idV2

            val avatar: Avatar? = if (isSelf) {
                message.mySelf?.avatar
            } else {
                message.other?.avatar
            }

                // The fourth argument is always the other party's avatar, so for another user's
                // message both avatar arguments are the same. The icon and its background come
                // from resource ids on message.type, and both are null when type is null.
                headerView.updateView(
                    message.message,
                    message.messageDateInformation,
                    avatar,
                    message.other?.avatar,
                    message.type?.iconDrawableRes?.idToDrawable(context),
                    message.type?.iconBackground?.idToDrawable(context),
                    false
                )
            // Every card gets the same positive badge, whatever the message content.
            negotiationWarningLabelTextView.setBadge(
                R.string.lb_the_deal_was_accomplished.idToString(context),
                BadgeState.POSITIVE
            )

            // The action area is reset to exactly one action, PAID, on each bind.
            actionButtonsContainer.updateActions(listOf(Action.PAID))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaidMessageCardHolder

        // Equality goes through DisplayNegotiationOfferMessage's own equals, so it matches
        // hashCode, which hashes the same model.
        return model == other.model
    }


    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewPaidMessageCardBinding.bind(view)
    }
}
