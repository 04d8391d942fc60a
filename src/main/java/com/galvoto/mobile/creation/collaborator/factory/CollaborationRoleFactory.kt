/*
 * Maps the API's CollaborationRole enum onto the app's CollaborationRole by matching each constant
 * to the one of the same name. Null input gives null. Apollo's UNKNOWN__ constant, used for values
 * the client schema does not know, throws ParsingException instead. initWithSafe wraps the strict
 * form for callers that want a nullable result.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.collaborations.models.enums.CollaborationRole
import com.galvoto.global.exceptions.ParsingException

class CollaborationRoleFactory {

    companion object {
        /**
         * The return type is inferred as the app's CollaborationRole?. A null argument reaches the
         * else branch and returns null, so callers must handle null apart from the thrown
         * UNKNOWN__ case.
         */
        fun initWith(collaborationRole: com.galvoto.type.CollaborationRole?) = when (collaborationRole) {
            com.galvoto.type.CollaborationRole.CHARITY -> CollaborationRole.CHARITY
            com.galvoto.type.CollaborationRole.CONTEST_PARTNER -> CollaborationRole.CONTEST_PARTNER
            com.galvoto.type.CollaborationRole.DISTRIBUTOR -> CollaborationRole.DISTRIBUTOR
            com.galvoto.type.CollaborationRole.ENGINEER -> CollaborationRole.ENGINEER
            com.galvoto.type.CollaborationRole.FEATURED_PERFORMER -> CollaborationRole.FEATURED_PERFORMER
            com.galvoto.type.CollaborationRole.MAIN_PERFORMER -> CollaborationRole.MAIN_PERFORMER
            com.galvoto.type.CollaborationRole.MANAGER -> CollaborationRole.MANAGER
            com.galvoto.type.CollaborationRole.NON_PROFIT_ORGANIZATION -> CollaborationRole.NON_PROFIT_ORGANIZATION
            com.galvoto.type.CollaborationRole.PRODUCER -> CollaborationRole.PRODUCER
            com.galvoto.type.CollaborationRole.RECORD_LABEL -> CollaborationRole.RECORD_LABEL
            com.galvoto.type.CollaborationRole.SONG_WRITER -> CollaborationRole.SONG_WRITER
            com.galvoto.type.CollaborationRole.PLAYLISTER -> CollaborationRole.PLAYLISTER
            // A role the server sends but the client does not know is treated as a decoding error
            // rather than being silently mapped to null.
            com.galvoto.type.CollaborationRole.UNKNOWN__ -> throw ParsingException.enumDecodingException(
                collaborationRole.toString(), "CollaborationRole is UNKNOWN__"
            )
            else -> null
        }

        /**
         * The result comes from AnalyticsManager.runSafelyAndLog around initWith, so it is null
         * for a null input as well as whatever that helper returns when the UNKNOWN__ branch
         * throws.
         */
        fun initWithSafe(collaborationRole: com.galvoto.type.CollaborationRole?) : CollaborationRole? {
            return AnalyticsManager.runSafelyAndLog { initWith(collaborationRole) }
        }
    }
}
