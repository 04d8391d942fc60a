/*
 * Renders one collaborator as a FlexibleAdapter row. The row shows a title, an avatar, a role and
 * profit and publishing shares, plus an options button that only non-main collaborators get. The
 * item owns the Collaborator, a group index and an optional callback, and bindViewHolder copies
 * all three into the reused ViewHolder through update so that its click handler can report which
 * row was tapped. A tap on the options button calls the callback with the group index, the
 * collaborator and CollaboratorType.COMPLETE. Equality and hashing both go through the model, so
 * two items that wrap equal collaborators count as the same item.
 */
package com.galvoto.collaborations.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewCollaboratorCompleteBinding
import com.galvoto.collaborations.models.Collaborator
import com.galvoto.collaborations.models.enums.CollaboratorType
import com.galvoto.global.extensions.idToString
import com.galvoto.models.images.ImageFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * groupIndex is never read here except to pass it back to the callback, and action may be null, in
 * which case taps on the options button do nothing.
 */
internal class CompleteCollaboratorHolder(private val groupIndex: Int, private val collaborator: Collaborator, private val action: ((Int, Collaborator, CollaboratorType) -> Unit)? = null) : AbstractFlexibleItem<CompleteCollaboratorHolder.ViewHolder>(), IHolder<Collaborator> {

    companion object {
        @Suppress("unused")
        private const val TAG = "COMPLETE_COLLAB_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_collaborator_complete
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCollaboratorCompleteBinding.bind(view)
        /**
         * These three fields start null and stay null until update runs from bindViewHolder, and
         * onClick returns early while the collaborator or group index is missing, so a click
         * before the first bind reports nothing.
         */
        private var collaborator: Collaborator? = null
        private var action: ((Int, Collaborator, CollaboratorType) -> Unit)? = null
        private var groupIndex: Int? = null

        init {
            // The holder is its own click listener, so taps on the options button reach onClick
            // below.
            binding.collaboratorOptionsImageButton.setOnClickListener(this)
        }

        fun update(groupIndex: Int, collaborator: Collaborator?, action: ((Int, Collaborator, CollaboratorType) -> Unit)?) {
            this.collaborator = collaborator
            this.action = action
            this.groupIndex = groupIndex
        }

        override fun onClick(v: View?) {
            super.onClick(v)

            val c = collaborator ?: return
            val g = groupIndex ?: return

            @Suppress("RedundantIf")
            when (v?.id) {
                R.id.collaboratorOptionsImageButton -> {
                    action?.let {
                        it(g, c, CollaboratorType.COMPLETE)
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
        // Main collaborators use mainProfile and others use guestProfile; if that profile is null
        // the title falls back to an empty string and the avatar call receives null.
        val profile = if(collaborator.isMainCollaborator) collaborator.mainProfile else collaborator.guestProfile

        holder ?: return

        // Recycled holders keep the fields of the last row they showed, so they are refreshed here
        // before any view is filled in.
        holder.update(groupIndex, collaborator, action)

        with(holder.binding) {
            // The title shows the localized "you" label only when the collaborator is the main one
            // and its collaboratorId equals the main user's userID; otherwise it shows the profile
            // name.
            val context = this.root.context

            //Background
            collaboratorContainer.setBackgroundResource(if (collaborator.isMainCollaborator) R.drawable.bg_collaborator_complete_author else R.drawable.bg_collaborator_complete)

            //Title
            collaboratorCompleteTitleTextView.text = if(collaborator.isMainCollaborator && collaborator.collaboratorId == CollaborationsWrapper.mainUser.userID) (R.string.lb_you.idToString(context)) else (profile?.displayName ?: "")

            //Avatar
            collaboratorAvatarImageView.updateAvatar(profile?.avatar, R.drawable.ic_placeholder_user_88, R.dimen.collaboratorAvatarImageBigSide, ImageFormat.CIRCLE)

            //RoleText
            collaboratorCompleteRoleTextView.text = if (collaborator.isMainCollaborator) R.string.lb_main_collaborator.idToString(context) else collaborator.role?.name

            //Percentages
            collaboratorCompleteProfitPercentageView.setData(R.string.lb_profit.idToString(context), collaborator.profitShare)
            collaboratorCompletePublishingPercentageView.setData(R.string.lb_publishing.idToString(context), collaborator.publishingShare)

            //OptionsButton hidden for the main collaborator
            collaboratorOptionsImageButton.visibility = if (collaborator.isMainCollaborator) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false
        // Items are equal only when they are of the same class and have equal models, which keeps
        // equals consistent with hashCode below.
        return if(other is CompleteCollaboratorHolder) model == other.model else false
    }

    override fun hashCode(): Int = model.hashCode()

    override fun getModel(): Collaborator {
        return collaborator
    }
}
