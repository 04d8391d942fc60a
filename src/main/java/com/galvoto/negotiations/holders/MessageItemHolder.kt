/*
 * Shows one deal item in a FlexibleAdapter list and hands the item back through getModel.
 * bindViewHolder looks up the item's licence among its track's licences by id. It then fills the
 * artwork, the title and a "licence ∙ percent" line. The arrow and delete buttons appear only when
 * the row is editable, and both report their taps to the view holder, which passes them on to the
 * adapter.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewMessageItemBinding
import com.galvoto.negotiations.models.NegotiationDealItemForm
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A track of a deal: title, licence and publishing percentage. While the offer is being made
 * (isReadOnly false) the row can be opened to change them, or removed; both taps reach the
 * adapter's item click listener.
 */
class MessageItemHolder(
    private val item: NegotiationDealItemForm,
    private val isReadOnly: Boolean = true
) : AbstractFlexibleItem<MessageItemHolder.ViewHolder>(), IHolder<NegotiationDealItemForm> {

    /**
     * The holder is the click listener of both buttons, so a tap reaches the adapter through
     * FlexibleViewHolder's own click handling.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewMessageItemBinding = RecyclerviewMessageItemBinding.bind(view)

        init {
            binding.arrowButton.setOnClickListener(this)
            binding.deleteButton.setOnClickListener(this)
        }
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        val binding = holder?.binding ?: return
        val track = item.track
        // No match, as when licenseId is -1, leaves license null.
        val license = track?.licenses?.find { it.idV2 == item.licenseId }
        binding.messageItemImageView.updateAvatar(
            track?.details?.artwork,
            R.drawable.ic_placeholder_track_88,
            R.dimen.negotiationDetailsHeaderImage,
            ImageFormat.SQUARE
        )
        binding.messageItemTitleTextView.text = track?.details?.title
        // With the licence "Basic" and 50, the line reads "Basic ∙ 50%"; with no licence, it reads
        // only "50%".
        binding.messageItemDescriptionTextView.text =
            listOfNotNull(license?.name, "${item.publishingPercent}%").joinToString(" \u2219 ")
        // Only visibility changes here; the listeners stay set from the holder's init.
        binding.arrowButton.changeVisibility(!isReadOnly)
        binding.deleteButton.changeVisibility(!isReadOnly)
    }

    /**
     * Rows match when their items are equal, and hashCode uses the same item so that the two agree
     * for the adapter's lookups.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is MessageItemHolder && item == other.item)

    override fun hashCode(): Int = item.hashCode()

    override fun getModel(): NegotiationDealItemForm = item

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_message_item
    }
}
