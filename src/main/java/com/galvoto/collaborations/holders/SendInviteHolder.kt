/*
 * Shows a single "send invite" row in a FlexibleAdapter list, with a subtitle that puts the given
 * email into a localized format string. The ViewHolder sets itself as the click listener on the
 * container, so row taps go through FlexibleViewHolder's click handling, and this file adds no
 * handler of its own. Item identity comes from the email: equal emails make equal items.
 */
package com.galvoto.collaborations.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewSendInviteBinding
import com.galvoto.global.extensions.idToString

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * email may be null, and getModel and hashCode both allow for that, with a null email hashing to
 * zero.
 */
internal class SendInviteHolder(private val email: String?) : AbstractFlexibleItem<SendInviteHolder.ViewHolder>(), IHolder<String> {

    companion object {
        @Suppress("unused")
        private const val TAG = "SEND_INVITE_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_send_invite
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSendInviteBinding.bind(view)

        init {
            binding.distributionSendInviteContainer.setOnClickListener(this)
        }
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder leaves nothing bound.
        holder?.binding?.let { b ->
            b.distributionSendInviteSubtitle.text = String.format(R.string.lb_to_x.idToString(b.root.context), email)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        return if(other is SendInviteHolder) model == other.model else false
    }

    override fun hashCode(): Int = model?.hashCode() ?: 0

    override fun getModel(): String? {
        return email
    }

}
