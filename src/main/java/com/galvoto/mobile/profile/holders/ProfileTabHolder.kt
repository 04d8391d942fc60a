/*
 * Turns a two-tab switch into one row of a FlexibleAdapter list. The item keeps the selected
 * ProfileTabOption, the two labels and the tab callback, and each bind passes all four to the
 * ProfileTabView in the inflated layout. The ViewHolder only keeps the view binding, so state
 * lives on the item: a new selection reaches the screen through updateTabSelection followed by a
 * rebind.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewProfileTabBinding
import com.galvoto.mobile.profile.models.ProfileTabOption
import com.galvoto.mobile.profile.views.ProfileTabView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Of the item's fields, only profileTabOption is reassigned in this class, through
 * updateTabSelection, while handleTabAction is handed to the view as is.
 */
class ProfileTabHolder(
    private var profileTabOption: ProfileTabOption,
    private val firstTabLabel: String,
    private val secondTabLabel: String,
    private var handleTabAction: (profileTabOption: ProfileTabOption) -> Unit): AbstractFlexibleItem<ProfileTabHolder.ViewHolder>() {

    companion object {
        const val LAYOUT_ID: Int = R.layout.recyclerview_profile_tab
        private const val TAG = "PROFILE_TAB_HOLDER"
    }

    /**
     * Called when the adapter inflates a new row of LAYOUT_ID, and the adapter reference is handed
     * on to FlexibleViewHolder.
     */
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A null holder skips the whole bind.
        holder?.binding?.let { binding ->
            val profileTabView: ProfileTabView = binding.profileTabView
            // addAction sets the labels and then reapplies the selection on every bind, so a
            // recycled view never keeps another row's tab state.
            profileTabView.addAction(profileTabOption, firstTabLabel, secondTabLabel, handleTabAction)
        }
    }

    // Only the same instance counts as equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    /**
     * Derived from the current tab option. Two instances with the same option share a hash but are
     * still unequal under equals, which the equals/hashCode contract allows.
     */
    override fun hashCode(): Int {
        return profileTabOption.hashCode()
    }

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per inflated view and reused on every later bind of this holder.
         */
        val binding = RecyclerviewProfileTabBinding.bind(view)
    }

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * Only stores the option and redraws nothing, so the change shows once the adapter binds this
     * item again.
     */
    fun updateTabSelection(profileTabOption: ProfileTabOption) {
        this.profileTabOption = profileTabOption
    }
}
