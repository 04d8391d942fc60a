/*
 * Shows one negotiation offer message as a card in a FlexibleAdapter list, with a nested list of
 * the message's items, an actions bar, a header and a warning badge. The adapter inflates the view
 * through getLayoutRes and createViewHolder, then calls bindViewHolder. That method attaches this
 * item's own inner adapter, refills it from message.items, and sets avatars, icons and label
 * visibility from message.type and message.actions. Equality and hashing rest on message alone, so
 * two cards built from equal messages count as the same item even when their fragments differ.
 */
package com.galvoto.negotiations.holders

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.models.enums.BadgeState
import com.galvoto.negotiations.NegotiationsWrapper
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewOfferMessageCardBinding
import com.galvoto.negotiations.models.DisplayNegotiationOfferMessage
import com.galvoto.negotiations.models.OfferMessageType

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class StandardMessageCardHolder (
    private var fragment: Fragment,
    private val message: DisplayNegotiationOfferMessage
): AbstractFlexibleItem<StandardMessageCardHolder.ViewHolder>(),
    IHolder<DisplayNegotiationOfferMessage> {

    /**
     * The inner adapter belongs to this item, not to the ViewHolder, so each message keeps its own
     * sub-item list. It starts empty and is refilled on every bind.
     */
    private var itemsAdapter: GalvoToAdapter<IFlexible<*>> = GalvoToAdapter(emptyList())

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewOfferMessageCardBinding

        init {
            binding = RecyclerviewOfferMessageCardBinding.bind(view)
            // The layout manager is set once per ViewHolder here, because binding only swaps the
            // inner adapter.
            binding.negotiationRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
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
        return StandardMessageCardHolder.ViewHolder(view, adapter)
    }

    /*
        Bind values to our view layout
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {

        // A null holder ends the bind without touching any view.
        val binding = holder?.binding ?: return
        val context = binding.root.context

        //update subitems
        binding.negotiationRecyclerView.adapter = this.itemsAdapter
        // Runs after the adapter is set on the inner list, because drawOfferItems shows or hides
        // that list through itemsAdapter.recyclerView.
        drawOfferItems()

        //update buttons
        binding.negotiationActions.apply {
            // setObservable receives the current in-cart state for this offerId, an observable of
            // that state, and the fragment held by this item.
            updateActions(message.actions)
            setObservable(
                fragment,
                NegotiationsWrapper.isItemInCart(message.offerId),
                NegotiationsWrapper.isItemInCartObservable(message.offerId)
            )
        }

        //find who seller / buyer is
        var mySelfAvatar = message.mySelf?.avatar
        // For an initial offer the first avatar is always mySelf's. For other types it is mySelf's
        // only when userId equals mySelf.idV2. For example, userId 7 with idV2 7 gives the own
        // avatar, while a null mySelf gives other's avatar.
        if (message.type != OfferMessageType.INITIAL_OFFER) {
            mySelfAvatar = if (message.mySelf != null && message.userId == message.mySelf?.idV2) { //check if the message is mine
                message.mySelf?.avatar
            } else {
                message.other?.avatar
            }
        }

        //bind data to components
        binding.headerView.updateView(
            message.message,
            message.messageDateInformation,
            mySelfAvatar,
            message.other?.avatar,
            message.type?.iconDrawableRes?.idToDrawable(context),
            message.type?.iconBackground?.idToDrawable(context),
            true
        )
        // ACCEPTED and COUNTER hide the seller part and show the waiting-for-payment badge. Every
        // other type, including a null type, hides the warning label. The message label is hidden
        // in both branches.
        when (message.type) {
            OfferMessageType.ACCEPTED, OfferMessageType.COUNTER -> {
                binding.headerView.setSellerVisibility(View.GONE)
                handleVisibility(
                    binding,
                    View.VISIBLE,
                    View.GONE
                )
                binding.negotiationWarningLabelTextView.setBadge(R.string.lb_waiting_for_the_payment.idToString(
                    context
                ), BadgeState.NEUTRAL)
            }
            else -> {
                handleVisibility(
                    binding,
                    View.GONE,
                    View.GONE
                )
            }
        }

        // Runs after the when, so with null or empty actions the actions bar and the badge end up
        // hidden even for ACCEPTED or COUNTER.
        if (message.actions.isNullOrEmpty()) {
            binding.negotiationActions.visibility = View.GONE
            binding.negotiationWarningLabelTextView.visibility = View.GONE
        }
    }

    /**
     * Compares only message, so fragment and itemsAdapter play no part; hashCode below uses the
     * same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StandardMessageCardHolder

        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun getModel(): DisplayNegotiationOfferMessage {
        return message
    }

    /*
        Populate and draw the subitems of a message.
     */
    private fun drawOfferItems() {
        // Clearing first keeps a rebind from appending the same sub-items twice. A null items list
        // hides the inner list, while an empty one leaves it visible with no rows.
        itemsAdapter.clear()
        message.items?.let { items ->
            itemsAdapter.recyclerView.visibility = View.VISIBLE
            items.forEach { item ->
                itemsAdapter.addItem(MessageItemHolder(item))
            }
        } ?: run { itemsAdapter.recyclerView.visibility = View.GONE }

        // The range covers the items just added; with zero items the range is empty.
        itemsAdapter.notifyItemRangeChanged(0, itemsAdapter.currentItems.count())
    }

    private fun handleVisibility(
        binding: RecyclerviewOfferMessageCardBinding,
        warningVisibility: Int,
        messageVisibility: Int
    ) {
        binding.negotiationWarningLabelTextView.visibility = warningVisibility
        binding.negotiationMessageLabelTextView.visibility = messageVisibility
    }

    companion object {
        private const val TAG = "MSG_CARD_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_offer_message_card
    }
}
