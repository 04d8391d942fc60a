/*
 * Wraps a Profile for a playlist collaborator row, supplying title, subtitle, description and
 * avatar from it, plus two mutable flags that pick which texts appear.
 */
package com.galvoto.collaborations.models

import android.content.Context
import com.galvoto.collaborations.R
import com.galvoto.collaborations.models.enums.PlaylistCollabRole
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.models.musician.Profile

/**
 * A member as the playlist's collaborator list shows them: already a collaborator, invited and
 * pending, or neither.
 */
class PlaylistCollaborator(
    val profile: Profile,
    var isCollaborator: Boolean,
    isPendingApprovalForCollaborate: Boolean,
    val playlistCollabRole: PlaylistCollabRole
) : Identifiable, TextsPresentation, AvatarPresentation {

    /**
     * Mutable after construction; the constructor parameter only seeds it.
     */
    var isPendingApproval: Boolean = isPendingApprovalForCollaborate

    /** The member id that invitations and removals are sent with. */
    val objectId: String
        get() = profile.id

    /**
     * Keyed on the hash of profile.id, the same id that objectId returns.
     */
    override val identifier: Int
        get() = profile.id.hashCode()

    override val avatar: Avatar?
        get() = profile.avatar

    override val placeholderRes: Int?
        get() = profile.placeholderRes

    override fun getTitle(context: Context?): String? = profile.displayName

    /**
     * Shows the pending label only while isPendingApproval is true; otherwise null.
     */
    override fun getSubtitle(context: Context?): String? =
        if (isPendingApproval) R.string.lb_pending.idToString(context) else null

    /**
     * Returns the role label for current collaborators and null whenever isCollaborator is false.
     */
    fun getDescription(context: Context?): String? =
        if (isCollaborator) playlistCollabRole.getCollaboratorRoleLabel().idToString(context) else null
}
