/*
 * Defines a FlexibleAdapter list item that shows one collaborator's name, avatar and distribution
 * and publishing shares, and reports taps on its options button through a callback. The item holds
 * the data (group index, collaborator, callback). bindViewHolder chooses the profile, fills the
 * views, and copies those three values into the recycled ViewHolder through update. The
 * ViewHolder's onClick then calls the callback with whatever item was bound last, tagged
 * DISTRIBUTION_ROLE_PERCENTAGE. Equality and hashing use only the collaborator model, so the
 * adapter treats items with equal collaborators as the same row.
 */
package com.galvoto.collaborations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewCollaboratorSimplePercentageBinding
import com.galvoto.collaborations.models.Collaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.ImageFormat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SimplePercentageCollaboratorHolder(
    private var groupIndex: Int,
    private var collaborator: Collaborator,
    private var action: ((Int, Collaborator, CollaboratorType) -> Unit)? = null
) : AbstractFlexibleItem<SimplePercentageCollaboratorHolder.ViewHolder>(), IHolder<Collaborator> {

    companion object {
        private const val TAG = "SIMPLE_PERC_COLLAB_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_collaborator_simple_percentage
    }

    /**
     * Holders are reused across rows, so this class keeps no data of its own beyond what the
     * latest update call stored.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCollaboratorSimplePercentageBinding =
            RecyclerviewCollaboratorSimplePercentageBinding.bind(view)

        /**
         * These stay null until the first bind, so a click that arrives before binding is ignored
         * in onClick.
         */
        private var collaborator: Collaborator? = null
        private var action: ((Int, Collaborator, CollaboratorType) -> Unit)? = null
        private var groupIndex: Int? = null

        init {
            // The holder itself is the listener, so taps on the options button go to onClick
            // below.
            binding.optionsImageButton.setOnClickListener(this)
        }

        /**
         * Must run on every bind, because a recycled holder would otherwise report a click with
         * the previous row's collaborator and group index.
         */
        fun update(
            groupIndex: Int, collaborator: Collaborator?, action: ((Int, Collaborator, CollaboratorType) -> Unit)?
        ) {
            this.collaborator = collaborator
            this.action = action
            this.groupIndex = groupIndex
        }

        override fun onClick(view: View?) {
            // Lets FlexibleViewHolder do its own click handling before the callback is considered.
            super.onClick(view)

            val currentCollaborator = collaborator ?: return
            val currentGroupIndex = groupIndex ?: return

            // Only the options button dispatches. Any other view id, or a null view, does nothing.
            when (view?.id) {
                R.id.optionsImageButton -> {
                    action?.invoke(
                        currentGroupIndex,
                        currentCollaborator,
                        CollaboratorType.DISTRIBUTION_ROLE_PERCENTAGE
                    )
                }
            }
        }
    }

    /**
     * Supplies the value that equals and hashCode compare.
     */
    override fun getModel(): Collaborator {
        return collaborator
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
        // The main collaborator is shown with mainProfile and every other collaborator with
        // guestProfile. Either may be null, which leaves the name and avatar empty.
        val mainProfile = if (collaborator.isMainCollaborator) {
            collaborator.mainProfile
        } else {
            collaborator.guestProfile
        }

        // A null holder skips both the state update and the view filling.
        holder?.apply {
            update(groupIndex, collaborator, action)

            with(binding) {
                titleTextView.text = mainProfile?.displayName
                formAvatarImageView.updateAvatar(
                    avatar = mainProfile?.avatar,
                    placeholder = R.drawable.ic_placeholder_user_88,
                    sideSize = R.dimen.collaboratorAvatarImageSide,
                    imageFormat = ImageFormat.CIRCLE
                )

                // Each share is placed into its own localized template, and the two results are
                // joined as "distribution • publishing", so both values always appear on one line.
                percentageTextView.text = String.format(
                    "%s • %s",
                    String.format(
                        idToString(R.string.lb_distribution_percentage_placeholder, root.context),
                        collaborator.profitShare
                    ),
                    String.format(
                        idToString(R.string.lb_publishing_percentage_placeholder, root.context),
                        collaborator.publishingShare
                    ),
                )

                // The main collaborator never gets the options button, so the callback can be
                // triggered only for other collaborators.
                optionsImageButton.visibility = if (
                    collaborator.isMainCollaborator
                ) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * groupIndex and action are ignored here, so moving a collaborator to another group still
     * compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SimplePercentageCollaboratorHolder
        return model == other.model
    }

    /**
     * Hashes the same model that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }
}
