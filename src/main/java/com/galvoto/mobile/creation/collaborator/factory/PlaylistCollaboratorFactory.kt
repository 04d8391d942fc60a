/*
 * Converts a PlaylistCollaborationFragment into a PlaylistCollaborator. initWith needs the
 * fragment and its profile's simpleProfileFragment, and throws ParsingException when either is
 * missing. It defaults both flags to false and always assigns the PLAYLISTER role. initWithSafe
 * runs it inside AnalyticsManager.runSafelyAndLog and returns a nullable result.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.models.enums.PlaylistCollabRole
import com.galvoto.fragment.PlaylistCollaborationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory

class PlaylistCollaboratorFactory {

    companion object {
        @Throws(ParsingException::class)
        fun initWith(collaborator: PlaylistCollaborationFragment?): PlaylistCollaborator {

             // Binding to a non-null val lets the rest of the method read fields without safe
             // calls.
             val fragment = collaborator ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "CollaboratorProfileFragment is Null")

            val profile  = ProfileFactory.initWithSafe(profileFragment = fragment.profile?.simpleProfileFragment)
                ?: throw ParsingException.decodingException(data = collaborator.toString(), message = "CollaboratorProfileFragment is Null")

            // A missing flag counts as false, so null isCollaborator and null
            // isPendingApprovalForCollaborate give a collaborator that is neither.
            val isCollaborator = fragment.isCollaborator ?: false
            val isPendingApprovalForCollaborate = fragment.isPendingApprovalForCollaborate ?: false

            // The role is fixed here, and nothing in the fragment selects another
            // PlaylistCollabRole.
            return PlaylistCollaborator(
                profile = profile,
                isCollaborator = isCollaborator,
                isPendingApprovalForCollaborate = isPendingApprovalForCollaborate,
                playlistCollabRole = PlaylistCollabRole.PLAYLISTER
            )
        }

        fun initWithSafe(collaborator: PlaylistCollaborationFragment?): PlaylistCollaborator? {
            return AnalyticsManager.runSafelyAndLog {
                this.initWith(collaborator)
            }
        }
    }
}
