package com.galvoto.collaborations.store

import com.galvoto.PaginationContent
import com.galvoto.collaborations.CollaboratorRequestApolloParams
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.models.musician.Member
import io.reactivex.rxjava3.core.Single

/**
 * The distribution collaboration requests that CollaboratorStore makes (invites received and sent,
 * accept, reject, invite by email).
 */
interface CollaboratorStoreCallbacks {
    fun getCollaborators(
        collaboratorType: CollaboratorStore.CollaboratorType,
        params: CollaboratorRequestApolloParams
    ): Single<PaginationContent<CollaboratorSimple>>
    fun rejectCollaborator(collaboratorId: String): Single<CollaboratorSimple>
    fun acceptCollaborator(collaboratorId: String): Single<CollaboratorSimple>
    fun inviteCollaborator(email: String): Single<Member>
}
