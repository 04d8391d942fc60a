/*
 * Shows one negotiation offer as a list row and opens it on tap. bindViewHolder takes the icon
 * from the type of the newest conversation entry and joins the other party, the amount and the
 * track count into the header title. It writes the expiry and both avatars into the header view
 * and maps the offer status to a label. It also sets a click listener that pushes the offer's
 * thread through the fragment's callbacks. Rows are identified by offer id.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.negotiations.Status
import com.galvoto.negotiations.NegotiationFragment
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewNegotiationItemBinding
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.negotiations.models.OfferMessageType
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row of the negotiations list: the other party, the amount and tracks on the table, when it
 * expires and its status. A tap opens the thread.
 */
class NegotiationItemHolder(
    private val offer: NegotiationOffer,
    private val fragment: SuperFragment
) : AbstractFlexibleItem<NegotiationItemHolder.ViewHolder>(), IHolder<NegotiationOffer> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewNegotiationItemBinding = RecyclerviewNegotiationItemBinding.bind(view)
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        val binding = holder?.binding ?: return
        val context = binding.root.context
        // A missing history, an empty one or a last entry of unknown type all fall back to the
        // initial offer icon.
        val type = offer.conversations?.lastOrNull()?.type ?: OfferMessageType.INITIAL_OFFER
        val deal = offer.currentDeal
        // Null parts drop out: with no other party, the title is just the amount and the track
        // count, joined by " ∙ ".
        val title = listOfNotNull(
            offer.otherMusician?.displayName,
            deal.amount.toMoneyFormat(),
            deal.items.size.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks)
        ).joinToString(" \u2219 ")
        binding.negotiationItemHeaderView.updateView(
            title,
            offer.localExpiresTimestamp?.toDateTimeMediumFormat(),
            offer.buyer?.avatar,
            offer.seller?.avatar,
            type.iconDrawableRes.idToDrawable(context),
            type.iconBackground.idToDrawable(context),
            true
        )
        // This when has no else branch, so a new Status value has to be handled here before the
        // code compiles; UNKNOWN leaves the label blank.
        binding.negotiationItemStatusTextView.text = when (offer.status) {
            Status.ACTIVE -> R.string.lb_active.idToString(context)
            Status.PAID -> R.string.lb_paid.idToString(context)
            Status.CANCELED -> R.string.lb_canceled.idToString(context)
            Status.EXPIRED -> R.string.lb_expired.idToString(context)
            Status.UNKNOWN -> ""
        }
        // The listener is set anew on every bind, so a recycled view opens the offer it now shows;
        // nothing happens while mainCallbacks is null.
        binding.root.setOnClickListener {
            fragment.mainCallbacks?.pushFragment(NegotiationFragment.newInstance(offer.id))
        }
    }

    /**
     * Equality and hashCode use only the offer id, so a reloaded offer with a changed status or
     * changed terms still counts as the same row.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is NegotiationItemHolder && offer.id == other.offer.id)

    override fun hashCode(): Int = offer.id

    override fun getModel(): NegotiationOffer = offer

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_negotiation_item
    }
}
