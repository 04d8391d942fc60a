/*
 * Renders an expired-offer card from a conversation: the shared header gets the message, a
 * formatted local timestamp, both avatars and the type icon with its background. The seller part
 * of the header is hidden, and a negative "expired" badge is set. Equality and hashing follow the
 * conversation, which getModel also returns.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.models.enums.BadgeState
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewExpiredMessageCardBinding
import com.galvoto.negotiations.models.NegotiationOffer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Card of an offer that ran out before it was paid: the parties, the date and an "expired" badge.
 */
class ExpiredMessageCardHolder(
    private val conversation: NegotiationOffer.Conversation
) : AbstractFlexibleItem<ExpiredMessageCardHolder.ViewHolder>(), IHolder<NegotiationOffer.Conversation> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewExpiredMessageCardBinding = RecyclerviewExpiredMessageCardBinding.bind(view)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        // With no holder, the bind is skipped.
        val binding = holder?.binding ?: return
        val context = binding.root.context
        binding.headerView.updateView(
            conversation.message,
            conversation.localTimestamp?.toDateTimeMediumFormat(),
            conversation.mySelf?.avatar,
            conversation.other?.avatar,
            conversation.type?.iconDrawableRes?.idToDrawable(context),
            conversation.type?.iconBackground?.idToDrawable(context),
            false
        )
        // Runs after updateView, so the seller image stays hidden.
        binding.headerView.setSellerVisibility(View.GONE)
        binding.negotiationWarningLabelTextView.setBadge(R.string.lb_expired.idToString(context), BadgeState.NEGATIVE)
    }

    /**
     * Equal when the same object or wrapping equal conversations; hashCode matches, so equal cards
     * hash alike.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is ExpiredMessageCardHolder && conversation == other.conversation)

    override fun hashCode(): Int = conversation.hashCode()

    override fun getModel(): NegotiationOffer.Conversation = conversation

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_expired_message_card
    }
}
