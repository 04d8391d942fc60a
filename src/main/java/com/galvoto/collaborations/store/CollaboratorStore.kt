/*
 * Fetches collaborators of a chosen kind and accepts, rejects or invites them, each by forwarding
 * to CollaborationsWrapper.collaboratorStoreApplied. fetchDataAsyncSingle and getCollaborators
 * share one path that needs params, plus collaboratorType for a real request. The action methods
 * need neither.
 */
package com.galvoto.collaborations.store

import com.galvoto.api.app.Pagination
import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.collaborations.CollaboratorRequestApolloParams
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.musician.Member
import io.reactivex.rxjava3.core.Single

class CollaboratorStore(
    override val params: CollaboratorRequestApolloParams? = null,
    var collaboratorType: CollaboratorType? = null
) : StoreCallbacks<CollaboratorSimple, CollaboratorRequestApolloParams> {

    /**
     * Stays null until a getCollaborators request made with a type set succeeds.
     */
    override var pagination: Pagination? = null

    override fun fetchDataAsyncSingle(): Single<List<CollaboratorSimple>> {
        return getCollaborators()
    }

    fun getCollaborators(): Single<List<CollaboratorSimple>> {
        // Missing params throw at call time rather than through the returned Single.
        params?.let {
            // With params but no type, no request is made: an empty list is returned and
            // pagination is left unchanged.
            collaboratorType?.let { collType ->
                return CollaborationsWrapper.collaboratorStoreApplied.getCollaborators(
                    collType,
                    it
                ).map { paging ->
                    pagination = paging.pagination
                    paging.list
                }
            }
            return Single.just(listOf())
        } ?: throw AppExceptions(
            -2007,
            "CollaboratorStore::fetchDataAsync",
            message = "Invalid request params"
        )
    }

    /**
     * Each action returns the remote Single as is and leaves pagination alone.
     */
    fun rejectCollaborator(collaboratorId: String): Single<CollaboratorSimple> {
        return CollaborationsWrapper.collaboratorStoreApplied.rejectCollaborator(collaboratorId)
    }

    fun acceptCollaborator(collaboratorId: String): Single<CollaboratorSimple> {
        return CollaborationsWrapper.collaboratorStoreApplied.acceptCollaborator(collaboratorId)
    }

    fun inviteCollaborator(email: String): Single<Member> {
        return CollaborationsWrapper.collaboratorStoreApplied.inviteCollaborator(email)
    }

    /**
     * This nested enum, not the one in the models package, is what getCollaborators passes on;
     * collaboratorType is a var, so it can be set after construction, before fetching.
     */
    enum class CollaboratorType {
        GUEST, MAIN
    }

}
