/*
 * Acts as a section header row showing the day of a group of messages, formatted for the row's
 * context. Message rows such as MessageRecipientHolder take it as their header, and equality and
 * hashing come from the MessageSection alone. An adapter can then treat headers built for equal
 * sections as the same item.
 */
package com.galvoto.messages.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.dayFormat
import com.galvoto.messages.R
import com.galvoto.messages.databinding.RecyclerviewMessageSectionBinding
import com.galvoto.messages.models.MessageSection
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder

class MessageSectionHolder (val messageSection: MessageSection): AbstractFlexibleItem<MessageSectionHolder.ViewHolder>(), IHeader<MessageSectionHolder.ViewHolder> {

    companion object {
        private const val TAG = "MESSAGE_SECTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_message_section
    }

    /**
     * Headers stay visible and enabled, but cannot be dragged or selected.
     */
    init {
        isHidden = false
        isDraggable = false
        isEnabled = true
        isSelectable = false
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(fAdapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Nothing is bound when the holder is null.
        holder?.binding?.let { binding ->
            val itemContext = binding.root.context
            binding.sectionTimeTextView.text = messageSection.date.dayFormat(itemContext)
        }
    }

    /**
     * Headers for equal sections compare equal, so the adapter can match a new header object to an
     * existing one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageSectionHolder
        return messageSection == other.messageSection
    }

    override fun hashCode(): Int {
        return messageSection.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Binds the section layout once per view so bindViewHolder can reach sectionTimeTextView
     * directly.
     */
    class ViewHolder(view: View, fAdapter: FlexibleAdapter<*>): FlexibleViewHolder(view, fAdapter) {
        val binding = RecyclerviewMessageSectionBinding.bind(view)
    }
}
