/*
 * Shows one Achievement as a row in a FlexibleAdapter list. The adapter inflates the layout this
 * item names, wraps it in the ViewHolder through createViewHolder, then calls bindViewHolder,
 * which writes the achievement's title and icon into that holder using the row's context.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewProfileAchievementsBinding
import com.galvoto.models.auth.Achievement
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ProfileAchievementHolder(private val achievement: Achievement) : AbstractFlexibleItem<ProfileAchievementHolder.ViewHolder>() {

    companion object {
        private const val TAG = "PROFILE_ACHIE_HOLDER"
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_profile_achievements
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Binding once per holder means rebinding a recycled row needs no new view lookups.
         */
        val binding = RecyclerviewProfileAchievementsBinding.bind(view)
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_profile_achievements

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder leaves the row unbound.
        holder?.binding?.let {
            it.profileAchievementTypeTextView.text = achievement.getAchievementTitle(it.root.context)
            it.profileAchievementTypeImageView.setImageDrawable(achievement.getAchievementDrawable().idToDrawable(it.root.context))
        }
    }

    // Only the very same instance counts as equal.
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else false
    }

    override fun hashCode(): Int {
        // Two separate items wrapping equal achievements share a hash, but equals still tells them
        // apart.
        return achievement.hashCode()
    }
}
