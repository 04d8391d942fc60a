/*
 * Turns a CollaborationRoleDtoFragment into a CollaborationRoleDto and throws ParsingException
 * when the fragment, its key or its verboseName is missing. initWith throws on failure.
 * initWithSafe runs the same decoding inside AnalyticsManager.runSafelyAndLog and gives a nullable
 * result.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.collaborations.models.enums.CollaborationRole
import com.galvoto.collaborations.models.enums.CollaborationRoleDto
import com.galvoto.fragment.CollaborationRoleDtoFragment
import com.galvoto.global.exceptions.ParsingException

class CollaborationRoleDtoFactory {

    companion object {

        fun initWith(role: CollaborationRoleDtoFragment?): CollaborationRoleDto {
            var role: CollaborationRoleDtoFragment = role ?: throw ParsingException.decodingException(
                role.toString(), "CollaboratorProfileFragment.role is Null"
            )

            // CollaborationRoleFactory.initWith throws for UNKNOWN__ and returns null for a null
            // key, and the elvis turns that null into a ParsingException.
            val key: CollaborationRole = CollaborationRoleFactory.initWith(role.key)
                ?: throw ParsingException.decodingException(
                    role.toString(), "CollaboratorProfileFragment.key is Null"
                )

            val verboseOnline: String = role.verboseName ?: throw ParsingException.decodingException(
                role.toString(), "CollaboratorProfileFragment.verboseName is Null"
            )

            return CollaborationRoleDto(key, verboseOnline)

        }

        fun initWithSafe(role: CollaborationRoleDtoFragment?): CollaborationRoleDto? {
            return AnalyticsManager.runSafelyAndLog { initWith(role) }
        }
    }

}
