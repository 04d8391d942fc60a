/*
 * Flexible adapter item that renders one collaboration invitation card. The card shows the invited
 * item's info with follower and item counts, the owner's avatar and name, and the offered role,
 * plus accept and decline buttons. bindViewHolder fills the views and hands the model and
 * buttonAction to the ViewHolder. The ViewHolder's click listener reports the chosen answer back
 * through that callback. Equality and hashing go through getModel, so two items with equal models
 * count as the same entry.
 */
package com.galvoto.collaborations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.R
import com.galvoto.collaborations.databinding.RecyclerviewInviteCollaboratorCardBinding
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.images.ImageFormat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * showMoreOption is handed to the info view together with the item id. buttonAction receives the
 * model, with true for accept and false for decline.
 */
class CollaboratorInvitationCardHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val collaboratorSimple: CollaboratorSimple,
    private val showMoreOption: (String) -> Unit,
    private val buttonAction: (CollaboratorSimple, accept: Boolean) -> Unit,
): AbstractFlexibleItem<CollaboratorInvitationCardHolder.ViewHolder>(), IHolder<CollaboratorSimple> {

    companion object {
        /**
         * Returned by getLayoutRes for every instance of this item.
         */
        val LAYOUT_ID = R.layout.recyclerview_invite_collaborator_card
        private const val TAG = "COLLAB_INV_HOLDER"
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        // The layout binding is created once per holder, in the ViewHolder's constructor, and
        // reused on every bind.
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            // Done first, so that a click on a recycled holder answers for the collaborator now
            // shown rather than the previous one.
            update(collaboratorSimple,buttonAction)
            binding.apply {

//                00.Set Collaborator item
                collaboratorInviteCardInfoView.setItemInfo(
                    avatar = collaboratorSimple.collaboratorItem.avatar,
                    itemId = collaboratorSimple.collaboratorItem.id,
                    title = collaboratorSimple.collaboratorItem.title,
                    action = showMoreOption,
                    mainActivityCallbacks = mainActivityCallbacks
                )

                collaboratorInviteCardInfoView.setSubtitlePrimary(
                    text =  collaboratorSimple.collaboratorItem.stats.follows.toNumberFormat(),
                    icon = R.drawable.ic_user_01_line_24
                )

                // The count is read null-safely: if metaData or its itemCount is missing, null
                // text is passed to the secondary subtitle.
                collaboratorInviteCardInfoView.setSubtitleSecondary(
                    text = collaboratorSimple.collaboratorItem.metaData?.itemCount?.toNumberFormat(),
                    icon = R.drawable.ic_music_note_01_line_24
                )

//                01.Set Owner creator
                collaboratorInviteOwnerImageView
                    .updateAvatar(
                        avatar = collaboratorSimple.mainCollaborator?.profile?.avatar,
                        placeholder = R.drawable.ic_placeholder_user_88,
                        sideSize = R.dimen.collaboratorInviteOwnerImageSize,
                        imageFormat = ImageFormat.CIRCLE
                    )

//                02.Set Musician Label
                collaboratorSimple.mainCollaborator?.profile?.let {
                    // Runs only when the main collaborator and its profile both exist. Otherwise
                    // the name view is not touched and keeps what an earlier bind put there.
                    collaboratorInviteOwnerNameTextView.setMusician(
                        mainActivityCallbacks = mainActivityCallbacks,
                        simpleMusicianLabelPresentation = it,
                        sizeView = SizeView.MEDIUM
                    )
                    collaboratorInviteOwnerNameTextView.setTextColor(R.color.appPrimaryColor)
                }

//                03.Set Role of Creator
                collaboratorInviteRoleValueTextView.text = collaboratorSimple.role?.verboseName
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CollaboratorInvitationCardHolder

        // Two items are equal when their CollaboratorSimple models are equal, which matches
        // hashCode below.
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): CollaboratorSimple {
        return collaboratorSimple
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter),
        View.OnClickListener {

        val binding: RecyclerviewInviteCollaboratorCardBinding = RecyclerviewInviteCollaboratorCardBinding.bind(view)
        /**
         * Null until the first update call; onClick ignores clicks made before that.
         */
        private var collaboratorSimple: CollaboratorSimple? = null
        private var buttonAction: ((collaboratorSimple: CollaboratorSimple, accepted: Boolean) -> Unit)? = null

        init {
            // One listener serves both buttons; onClick tells them apart by view id.
            binding.collaboratorInviteAcceptButton.setOnClickListener(this)
            binding.collaboratorInviteDeclineButton.setOnClickListener(this)
        }

        fun update(
            collaboratorSimple: CollaboratorSimple,
            buttonAction: (collaboratorSimple: CollaboratorSimple, accepted: Boolean) -> Unit
        ) {
            this.buttonAction = buttonAction
            this.collaboratorSimple = collaboratorSimple
        }

        override fun onClick(clickedView: View?) {
            // With no bound collaborator, the click returns before the base-class click handling
            // runs as well.
            val collab = collaboratorSimple ?: return
            super.onClick(clickedView)

            // Ids other than the two buttons fall through the when and invoke nothing.
            val currentId = clickedView?.id

            when {
                currentId == R.id.collaboratorInviteAcceptButton -> {
                    buttonAction?.invoke(
                        collab,
                        true
                    )
                }
                currentId == R.id.collaboratorInviteDeclineButton -> buttonAction?.invoke(collab, false)
            }


        }
    }
}
