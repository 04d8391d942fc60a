/*
 * Flexible adapter item that shows one playlist collaborator or invitee as a row. The row has an
 * avatar, a title, an optional subtitle and description, and an options button drawn from an
 * AddPlusButton state. The item holds that state. bindViewHolder copies it, with the model's
 * objectId and the action callback, into the ViewHolder. The ViewHolder's click listener passes
 * those values back to the action. Items count as equal when their models share an identifier.
 */
package com.galvoto.collaborations.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewCollaboratorInvitationBinding
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.views.AddPlusButton
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * D must meet all four bounds, which supply the row's ids, texts, avatar and placeholder.
 */
class CollaboratorInvitationHolder<D>(
    private val data: D,
    private var buttonState: AddPlusButton.ButtonState,
    private val action: ((buttonState: AddPlusButton.ButtonState, memberId: String) -> Unit)? = null,
): AbstractFlexibleItem<CollaboratorInvitationHolder.ViewHolder>(), IHolder<D>
where D:Identifiable,
        D:TextsPresentation,
        D:AvatarPresentation,
        D:PlaylistCollaborator{

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_collaborator_invitation
        private const val TAG = "COLLAB_INV_HOLDER"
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
        holder?.apply {
            // Copied on each bind, so a recycled holder reports the member and state it now shows.
            update(data.objectId,action,buttonState)
            binding.apply {
                val context: Context = root.context

//                00.Set Subtitle
                with(collaboratorInvitationStatusTextView){
                    // The subtitle is computed twice, once for visibility and once for the text; a
                    // null subtitle hides the view.
                    changeVisibility(data.getSubtitle(context) != null)
                    text = data.getSubtitle(context)
                }

//                01.Set Description
                with(collaboratorInvitationRoleTextView){
                    // Same pattern as the subtitle: a null description hides the role view.
                    changeVisibility(data.getDescription(context) != null)
                    text = data.getDescription(context)
                }

//                02.Set the avatar
                collaboratorInvitationAvatarImageView
                    .updateAvatar(
                        avatar = data.avatar,
                        placeholder = data.placeholderRes,
                        sideSize = R.dimen.collaboratorInvitationAvatarImageSize,
                        imageFormat = ImageFormat.CIRCLE
                    )

//                03.Set the title
                collaboratorInvitationNameTextView.text = data.getTitle(context)

//                04.Set the button options state
                collaboratorInvitationOptionsImageButton.setButton(buttonState)
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        // Compares model.identifier only, so a different button state or different texts do not
        // make two items unequal. hashCode uses the same key.
        return if (this === other) true
        else javaClass == other?.javaClass &&
                other is CollaboratorInvitationHolder<*> && model.identifier == other.model.identifier
    }

    override fun hashCode(): Int {
        return model.identifier.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Changes only the item. The ViewHolder and the options button keep the old state until the
     * item is bound again.
     */
    fun update(state: AddPlusButton.ButtonState) {
        this.buttonState = state
    }

    override fun getModel(): D {
        return data
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter),
        View.OnClickListener {

        val binding: RecyclerviewCollaboratorInvitationBinding = RecyclerviewCollaboratorInvitationBinding.bind(view)
        /**
         * Null until the first bind; onClick drops clicks made while it is unset.
         */
        private var state: AddPlusButton.ButtonState? = null
        private var action: ((buttonState: AddPlusButton.ButtonState, memberId:String) -> Unit)? = null
        private var memberId: String = ""

        init {
            binding.collaboratorInvitationOptionsImageButton.setOnClickListener(this)
        }

        fun update(
            memberId: String,
            action: ((buttonState: AddPlusButton.ButtonState, memberId: String) -> Unit)?,
            state: AddPlusButton.ButtonState
        ) {
            this.action = action
            this.state = state
            this.memberId = memberId
        }

        override fun onClick(clickedView: View?) {
            // Unlike the invitation card, base click handling runs before the state check, even
            // when nothing has been bound yet.
            super.onClick(clickedView)
            val currentState = state ?: return

            val currentId = clickedView?.id

            when(currentId) {
                // Passes the state copied at the last bind, not a fresh read of the item's
                // buttonState.
                R.id.collaboratorInvitationOptionsImageButton -> action?.invoke(currentState, memberId)
            }
        }
    }
}
