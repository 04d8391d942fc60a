/*
 * Maps a CollaborationStatus to the CollaboratorState whose value equals its rawValue, trying six
 * states in turn.
 */
package com.galvoto.mobile.creation.collaborator.factory

import com.galvoto.collaborations.models.enums.CollaboratorState
import com.galvoto.type.CollaborationStatus

class CollaboratorStateFactory {
    companion object {

        /**
         * A null status, or a raw value matching none of the six, reaches else and yields null,
         * leaving callers to decide if that is an error.
         */
        fun initWith(status: CollaborationStatus?): CollaboratorState? = when {
            status?.rawValue == CollaboratorState.ARCHIVED.value -> CollaboratorState.ARCHIVED
            status?.rawValue == CollaboratorState.CONFIRMED.value -> CollaboratorState.CONFIRMED
            status?.rawValue == CollaboratorState.PENDING.value -> CollaboratorState.PENDING
            status?.rawValue == CollaboratorState.ACTIVE.value -> CollaboratorState.ACTIVE
            status?.rawValue == CollaboratorState.INVITED.value -> CollaboratorState.INVITED
            status?.rawValue == CollaboratorState.REJECTED.value -> CollaboratorState.REJECTED
            else -> null
        }
    }
}
