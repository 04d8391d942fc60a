package com.galvoto.collaborations.models

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.auth.User
import com.galvoto.models.musician.Member
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.CollaboratorRole
import kotlinx.parcelize.Parcelize

/**
 * A member sharing an item's profit and publishing: the item's owner (main collaborator) or a
 * guest invited with a role and shares.
 */
@Parcelize
class Collaborator(
    var id: String? = null,
    var itemId: String? = null,
    var collaboratorId: String? = null,
    var mainProfile: Profile? = null,
    var guestProfile: Profile? = null,
    var role: CollaboratorRole? = null,
    var profitShare: Double = 0.0,
    var publishingShare: Double = 0.0,
    var isMainCollaborator: Boolean = false,
) : SuperCollaborator(), ModelForm {

    companion object {
        /**
         * The signed-in member as the item's main collaborator, holding the profit and publishing
         * shares the other collaborators leave.
         */
        fun initMainCollaborator(user: User?, contentId: String?, collaborators: List<Collaborator>): Collaborator {
            val guests = collaborators.filter { !it.isMainCollaborator }
            return Collaborator(
                id = collaborators.firstOrNull { it.isMainCollaborator }?.id,
                itemId = contentId,
                collaboratorId = user?.memberId,
                mainProfile = Member.initWith(user)?.profile,
                profitShare = 100.0 - guests.sumOf { it.profitShare },
                publishingShare = 100.0 - guests.sumOf { it.publishingShare },
                isMainCollaborator = true
            )
        }
    }
}
