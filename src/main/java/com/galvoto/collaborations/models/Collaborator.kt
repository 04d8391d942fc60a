package com.galvoto.collaborations.models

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
) : SuperCollaborator()
