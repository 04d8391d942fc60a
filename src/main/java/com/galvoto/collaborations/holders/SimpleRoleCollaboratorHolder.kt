/*
 * Defines a FlexibleAdapter list item for one distribution collaborator, showing its name and a
 * role line, with an options button that reports taps as DISTRIBUTION_ROLE. Binding copies the
 * item's group index, collaborator and callback into the reused ViewHolder. The holder's onClick
 * reads them back and passes them to the callback. Unlike the percentage item, this item never
 * changes the button's visibility while binding. Items compare and hash by their
 * DistributionCollaborator alone.
 */
package com.galvoto.collaborations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewCollaboratorSimpleRoleBinding
import com.galvoto.collaborations.models.distribution.DistributionCollaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.global.extensions.idToString
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SimpleRoleCollaboratorHolder(
    private var groupIndex: Int,
    private var distributionCollaborator: DistributionCollaborator,
    private var action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null
) : AbstractFlexibleItem<SimpleRoleCollaboratorHolder.ViewHolder>(), IHolder<DistributionCollaborator> {

    companion object {
        private const val TAG = "SIMPLE_ROLE_COLLAB_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_collaborator_simple_role
    }

    /**
     * Holds the bound views plus the last values passed to update, which its click handler depends
     * on.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCollaboratorSimpleRoleBinding = RecyclerviewCollaboratorSimpleRoleBinding.bind(view)

        /**
         * Null until the first bind, and onClick returns early while either the collaborator or
         * the group index is missing.
         */
        private var distributionCollaborator: DistributionCollaborator? = null
        private var action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null
        private var groupIndex: Int? = null

        init {
            // Routes taps on the options button to this holder's onClick.
            binding.optionsImageButton.setOnClickListener(this)
        }

        /**
         * Called from bindViewHolder on every bind, so a recycled holder never keeps a previous
         * row's collaborator.
         */
        fun update(
            groupIndex: Int,
            distributionCollaborator: DistributionCollaborator?,
            action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null
        ) {
            this.distributionCollaborator = distributionCollaborator
            this.action = action
            this.groupIndex = groupIndex
        }

        override fun onClick(view: View?) {
            // Runs FlexibleViewHolder's own click handling before the callback is considered.
            super.onClick(view)

            val currentDistributionCollaborator = distributionCollaborator ?: return
            val currentGroupIndex = groupIndex ?: return

            // Only the options button triggers the callback, and then only if an action was
            // supplied.
            when (view?.id) {
                R.id.optionsImageButton -> {
                    action?.invoke(currentGroupIndex, currentDistributionCollaborator, CollaboratorType.DISTRIBUTION_ROLE)
                }
            }
        }
    }

    /**
     * Used by equals to compare items.
     */
    override fun getModel(): DistributionCollaborator {
        return distributionCollaborator
    }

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
        // Nothing happens when the adapter passes a null holder.
        holder?.apply {
            update(groupIndex, distributionCollaborator, action)
            with(binding) {
                // name is assigned as it is, with no fallback text.
                titleTextView.text = distributionCollaborator.name

                // The role line is chosen in order. A contributor role shows its name. Otherwise a
                // non-null isPrimary shows the text of its titleRes. With neither set, the line is
                // an empty string.
                roleTextView.text = when {
                    distributionCollaborator.contributorRole != null -> distributionCollaborator.contributorRole?.name
                    distributionCollaborator.isPrimary != null -> distributionCollaborator.isPrimary?.let {
                        idToString(it.titleRes, root.context)
                    }
                    else -> ""
                }
            }
        }
    }

    /**
     * Compares only the model, so the group index and callback do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SimpleRoleCollaboratorHolder
        return model == other.model
    }

    override fun hashCode(): Int {
        // Hashes the same object that getModel returns, matching equals.
        return distributionCollaborator.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }
}
