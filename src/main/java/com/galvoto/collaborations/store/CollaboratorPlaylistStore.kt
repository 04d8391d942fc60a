/*
 * Loads and changes playlist collaborations by forwarding each call to
 * CollaborationsWrapper.collaboratorPlaylistStoreApplied and returning its Single. The two list
 * queries take page and size from params. When their result arrives, they replace pagination with
 * the one returned. The invite, remove, accept and refuse calls do not read params at all.
 */
package com.galvoto.collaborations.store

import com.galvoto.api.app.Pagination
import com.galvoto.collaborations.CollaborationsWrapper
import com.galvoto.collaborations.CollaboratorRequestApolloParams
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.models.enums.PlaylistCollaborationRole
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class CollaboratorPlaylistStore(override val params: CollaboratorRequestApolloParams? = null) :
    StoreCallbacks<PlaylistCollaborator, CollaboratorRequestApolloParams> {

    /**
     * Starts from the page size in params, or 0 without params, until the first successful list
     * query overwrites it.
     */
    override var pagination: Pagination? =
        Pagination.initWith(-1, params?.size ?: 0, -1, false)

    override fun fetchDataAsyncSingle(): Single<List<PlaylistCollaborator>> {
        // Without params the AppExceptions is thrown at call time, before any Single exists, so Rx
        // error operators on the result cannot catch it.
        params?.let {
            return CollaborationsWrapper.collaboratorPlaylistStoreApplied.getPlaylistCollaborators(
                it.page,
                it.size,
                it.query,
                it.itemId
            ).map { paging ->
                pagination = paging.pagination
                // Pagination changes only inside the map, that is only on success; on error it
                // keeps its previous value.
                paging.list
            }
        } ?: throw AppExceptions(
            -2007,
            "CollaboratorStore::fetchDataAsync",
            message = "Invalid request params"
        )
    }

    /**
     * Role falls back to PLAYLISTER when the caller gives none.
     */
    fun invitePlaylistCollaborator(
        memberId: String, itemId: String,
        role: PlaylistCollaborationRole = PlaylistCollaborationRole.PLAYLISTER
    ): Single<Boolean> {
        return CollaborationsWrapper.collaboratorPlaylistStoreApplied.invitePlaylistCollaborator(
            memberId,
            itemId,
            role
        )
    }

    fun removePlaylistCollaborator(memberId: String, itemId: String): Single<Boolean> {
        return CollaborationsWrapper.collaboratorPlaylistStoreApplied.removePlaylistCollaborator(
            memberId,
            itemId
        )
    }

    fun refuseCollaborationToPlaylist(itemId: String): Single<Boolean> {
        return CollaborationsWrapper.collaboratorPlaylistStoreApplied.refuseCollaborationToPlaylist(
            itemId
        )
    }

    fun acceptCollaborationToPlaylist(itemId: String): Single<Boolean> {
        return CollaborationsWrapper.collaboratorPlaylistStoreApplied.acceptCollaborationToPlaylist(
            itemId
        )
    }

    /**
     * Only page and size are sent, while query and itemId in params are ignored; missing params
     * throw the same error as fetchDataAsyncSingle.
     */
    fun getPendingPlaylistCollaborationInvites(): Single<List<CollaboratorSimple>> {
        params?.let {
            return CollaborationsWrapper.collaboratorPlaylistStoreApplied.getPendingPlaylistCollaborationInvites(
                it.page,
                it.size
            ).map { paging ->
                pagination = paging.pagination
                paging.list
            }
        } ?: throw AppExceptions(
            -2007,
            "CollaboratorStore::fetchDataAsync",
            message = "Invalid request params"
        )
    }


}
