/*
 * Shows one Member as a row with a display name and a round avatar. bindViewHolder sets the name,
 * then asks Glide to load the avatar URI requested at the width of the avatar view's layout
 * params, crop it to a circle, and show a placeholder until the image arrives. The row sets no
 * click listener of its own.
 */
package com.galvoto.search.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galvoto.glideapp.GlideApp
import com.galvoto.models.musician.Member
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewMemberBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One member found by a member search: avatar and display name. The picker that lists it handles
 * the tap.
 */
class MemberHolder(private val member: Member) : AbstractFlexibleItem<MemberHolder.ViewHolder>(), IHolder<Member> {

    companion object {
        /**
         * Kept in the companion so code outside the item can refer to the row layout; getLayoutRes
         * returns this same value.
         */
        val LAYOUT_ID = R.layout.recyclerview_member
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMemberBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Holder and adapter are nullable in this override; when the holder is null, nothing is
        // bound.
        holder?.binding?.apply {
            val context = root.context
            memberNameTextView.text = member.displayName
            // When the member has no avatar, the load model is null; the placeholder is the only
            // drawable set for the image view.
            GlideApp.with(context)
                .load(member.avatar?.getImageURI(memberAvatarImageView.layoutParams.width))
                .placeholder(R.drawable.ic_placeholder_user_88)
                .transform(CircleCrop())
                .into(memberAvatarImageView)
        }
    }

    /**
     * Equality and hashCode both use memberId, so a refreshed Member object with the same id
     * counts as the same item.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is MemberHolder && other.member.memberId == member.memberId)

    override fun hashCode(): Int = member.memberId.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Member = member
}
