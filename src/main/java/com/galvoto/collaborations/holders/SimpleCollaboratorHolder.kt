/*
 * Renders one distribution collaborator as a FlexibleAdapter row that shows only its name and an
 * options button. The item keeps the model, a group index and an optional callback, and
 * bindViewHolder hands them to the recycled ViewHolder through update. A tap on the options button
 * calls the callback with the group index, the collaborator and
 * CollaboratorType.DISTRIBUTION_SIMPLE. Items compare and hash by their DistributionCollaborator.
 */
package com.galvoto.collaborations.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewCollaboratorSimpleBinding
import com.galvoto.collaborations.models.distribution.DistributionCollaborator
import com.galvoto.collaborations.models.enums.CollaboratorType

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

internal class SimpleCollaboratorHolder(private val groupIndex: Int, private val distributionCollaborator: DistributionCollaborator, private val action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null) : AbstractFlexibleItem<SimpleCollaboratorHolder.ViewHolder>(), IHolder<DistributionCollaborator> {

    companion object {
        @Suppress("unused")
        private const val TAG = "SIMPLE_COLLABORATOR_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_collaborator_simple
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCollaboratorSimpleBinding.bind(view)
        /**
         * These stay null until update runs, and onClick ignores taps while the collaborator or
         * group index is unset.
         */
        private var distributionCollaborator: DistributionCollaborator? = null
        private var action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null
        private var groupIndex: Int? = null

        init {
            // The holder listens to its own options button so that the tap reaches onClick.
            binding.optionsImageButton.setOnClickListener(this)
        }

        /**
         * action defaults to null, so calling update without it clears any callback left over from
         * an earlier bind of this recycled holder.
         */
        fun update(groupIndex: Int, distributionCollaborator: DistributionCollaborator?, action: ((Int, DistributionCollaborator, CollaboratorType) -> Unit)? = null) {
            this.distributionCollaborator = distributionCollaborator
            this.action = action
            this.groupIndex = groupIndex
        }

        override fun onClick(v: View?) {
            super.onClick(v)

            val c = distributionCollaborator ?: return
            val g = groupIndex ?: return

            @Suppress("RedundantIf")
            when (v?.id) {
                // Only the options button triggers the callback, and only when one was supplied.
                R.id.optionsImageButton -> {
                    action?.let {
                        it(g, c, CollaboratorType.DISTRIBUTION_SIMPLE)
                    }
                }
            }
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
        // A null holder binds nothing; otherwise the holder is refreshed first so that a recycled
        // view reports this row's data when clicked.
        holder?.let { h ->
            h.update(groupIndex, distributionCollaborator, action)

            with (h.binding) {
                titleTextView.text = distributionCollaborator.name
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        // Items are equal only when they are of the same class and have equal models, which
        // matches hashCode.
        return if(other is SimpleCollaboratorHolder) model == other.model else false
    }

    override fun hashCode(): Int = model.hashCode()

    override fun getModel(): DistributionCollaborator {
        return distributionCollaborator
    }
}
