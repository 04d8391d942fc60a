/*
 * Shows a pending negotiation message as a card with a header and a badge telling how many days
 * remain until the message expires. It has no nested list or actions bar. bindViewHolder fills the
 * header, always hides its seller part, and computes the remaining time from expireAt against the
 * current clock. Equality and hashing go through getModel, so cards with equal messages match.
 */
package com.galvoto.negotiations.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.getTimeSpanDays
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.models.enums.BadgeState
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewWatingMessageCardBinding
import com.galvoto.negotiations.models.DisplayNegotiationOfferMessage

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.Date

class WaitingMessageCardHolder (
    private val message: DisplayNegotiationOfferMessage
): AbstractFlexibleItem<WaitingMessageCardHolder.ViewHolder>(),
    IHolder<DisplayNegotiationOfferMessage> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewWatingMessageCardBinding

        init {
            // Only the binding is kept, since this card has no inner list that would need a layout
            // manager.
            binding = RecyclerviewWatingMessageCardBinding.bind(view)
        }
    }

    /*
    Return the Flexibe Layout of our Card.
     */
    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     *  Instantiate a new ViewHolder
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return WaitingMessageCardHolder.ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        val binding = holder?.binding ?: return
        val context = binding.root.context

        binding.headerView.updateView(
            message.message,
            message.messageDateInformation,
            message.mySelf?.avatar,
            message.other?.avatar,
            message.type?.iconDrawableRes?.idToDrawable(context),
            message.type?.iconBackground?.idToDrawable(context),
            false
        )
        // Hidden on every bind, whatever the message type.
        binding.headerView.setSellerVisibility(View.GONE)

        // getTimeSpanDays takes expireAt and the current time in milliseconds to give a day count.
        // quantityFormatter turns that count into text using both a singular and a plural day
        // string, and the result fills txt_pending_date_left. Because the count is taken when the
        // card is bound, the badge only changes when the card is bound again.
        val expiresIn = R.string.txt_pending_date_left.idToString(context).format(message.expireAt?.getTimeSpanDays(Date().time)?.let { it.quantityFormatter(context, R.string.lb_x_day, R.string.lb_x_days) })

        binding.negotiationWarningLabelTextView.setBadge(
            expiresIn,
            BadgeState.NEUTRAL
        )
    }

    /**
     * model returns message, so two cards are equal exactly when their messages are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WaitingMessageCardHolder

        if (model != other.model) return false
        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): DisplayNegotiationOfferMessage {
        return message
    }

    companion object {
        private const val TAG = "PAID_MSG_CARD_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_wating_message_card
    }
}
