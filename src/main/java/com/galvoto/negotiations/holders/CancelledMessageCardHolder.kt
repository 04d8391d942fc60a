/*
 * Renders a cancelled-offer card from a display message: the shared header gets the message text,
 * its date string, two avatars and the type icon with its background. The seller part of the
 * header is hidden, and a negative "canceled" badge is set. equals and hashCode both follow the
 * wrapped message, and getModel returns it.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.enums.BadgeState
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewCancelledMessageCardBinding
import com.galvoto.negotiations.models.DisplayNegotiationOfferMessage
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Card of a cancelled offer: who cancelled it and when, with a "canceled" badge.
 */
class CancelledMessageCardHolder(
    private val message: DisplayNegotiationOfferMessage
) : AbstractFlexibleItem<CancelledMessageCardHolder.ViewHolder>(), IHolder<DisplayNegotiationOfferMessage> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCancelledMessageCardBinding = RecyclerviewCancelledMessageCardBinding.bind(view)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        // A null holder makes bind a no-op.
        val binding = holder?.binding ?: return
        val context = binding.root.context
        // The sender's avatar first, as on the other cards.
        val isMine = message.mySelf != null && message.userId == message.mySelf.idV2
        // The date is the message's pre-built messageDateInformation, not a formatted timestamp.
        // The icon and background stay null when the message has no type.
        binding.headerView.updateView(
            message.message,
            message.messageDateInformation,
            if (isMine) message.mySelf?.avatar else message.other?.avatar,
            message.other?.avatar,
            message.type?.iconDrawableRes?.idToDrawable(context),
            message.type?.iconBackground?.idToDrawable(context),
            false
        )
        // Set after updateView, so the seller image is hidden whatever updateView did with it.
        binding.headerView.setSellerVisibility(View.GONE)
        binding.negotiationWarningLabelTextView.setBadge(R.string.lb_canceled.idToString(context), BadgeState.NEGATIVE)
    }

    /**
     * Two cards are equal when they are the same object or wrap equal messages; hashCode uses the
     * message as well, so the equals/hashCode contract holds.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is CancelledMessageCardHolder && message == other.message)

    override fun hashCode(): Int = message.hashCode()

    override fun getModel(): DisplayNegotiationOfferMessage = message

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_cancelled_message_card
    }
}
