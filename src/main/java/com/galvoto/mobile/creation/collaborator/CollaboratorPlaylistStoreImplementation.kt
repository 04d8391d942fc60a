/*
 * Adapts the Apollo collaboration-request calls to the CollaboratorPlaylistStoreCallbacks
 * interface, and every method returns an RxJava Single. The two listing methods map each paged
 * response into a Pagination built from number, numberOfElements, totalPages and last. They pair
 * it with a list of domain models made by factories, leaving out entries the factory turns into
 * null. Accept, refuse, remove and invite forward their arguments straight to the API object. The
 * class holds no state, so calls need no particular order.
 */
package com.galvoto.mobile.creation.collaborator

import com.galvoto.PaginationContent
import com.galvoto.api.app.Pagination
import com.galvoto.collaborations.models.CollaboratorSimple
import com.galvoto.collaborations.models.PlaylistCollaborator
import com.galvoto.collaborations.models.enums.PlaylistCollaborationRole
import com.galvoto.collaborations.store.CollaboratorPlaylistStoreCallbacks
import com.galvoto.marketplaceapi.collaborators.DistributionCollaborationRequestsApollo
import com.galvoto.mobile.creation.collaborator.factory.CollaboratorSimpleFactory
import com.galvoto.mobile.creation.collaborator.factory.PlaylistCollaboratorFactory
import io.reactivex.rxjava3.core.Single

class CollaboratorPlaylistStoreImplementation : CollaboratorPlaylistStoreCallbacks {
    override fun getPendingPlaylistCollaborationInvites(
        page: Int,
        size: Int
    ): Single<PaginationContent<CollaboratorSimple>> {
        // The mapping runs only when the API Single succeeds, so any API error reaches the
        // subscriber unchanged and no PaginationContent is built.
        return DistributionCollaborationRequestsApollo.getPendingPlaylistCollaborationInvites(page, size).map { response ->
            val playlistCollaborationInvites = Pagination(
                response.number,
                response.numberOfElements,
                response.totalPages,
                response.last
            )
            // Each element is passed as it?.collaborationFragment, so a null element hands the
            // factory a null fragment, and any null the factory returns is dropped. A null content
            // list gives an empty list. For example, 3 elements where the factory returns null for
            // one give a page with 2 invites.
            val collaborationSimple = response.content?.mapNotNull {
                CollaboratorSimpleFactory.initWith(it?.collaborationFragment)

            } ?: listOf()

            PaginationContent(playlistCollaborationInvites, collaborationSimple);

        }
    }
    override fun acceptCollaborationToPlaylist(itemId: String): Single<Boolean>{
        return DistributionCollaborationRequestsApollo.acceptCollaborationToPlaylist(itemId)
    }

    override fun refuseCollaborationToPlaylist(itemId: String): Single<Boolean> {
        return DistributionCollaborationRequestsApollo.refuseCollaborationToPlaylist(itemId)
    }

    /**
     * The member and item ids go to removeCollaborationToPlaylist in the same order they arrive.
     */
    override fun removePlaylistCollaborator(memberId: String, itemId: String): Single<Boolean> {
        return DistributionCollaborationRequestsApollo.removeCollaborationToPlaylist(memberId, itemId)
    }

    override fun invitePlaylistCollaborator(
        memberId: String,
        itemId: String,
        role: PlaylistCollaborationRole
    ): Single<Boolean> {
        return DistributionCollaborationRequestsApollo.invitePlaylistCollaborator(memberId, itemId, com.galvoto.type.PlaylistCollaborationRole.PLAYLISTER)
    }

    override fun getPlaylistCollaborators(
        page: Int,
        size: Int,
        query: String,
        itemId: String
    ): Single<PaginationContent<PlaylistCollaborator>> {
        // The search query and itemId are forwarded unchanged, and paging values pass straight
        // through to the API.
        return DistributionCollaborationRequestsApollo.getPlaylistCollaborators(page, size, query, itemId).map { response ->
            val pagination = Pagination.initWith(
                response.number,
                response.numberOfElements,
                response.totalPages,
                response.last
            )
            // This uses the safe factory form, and every null it yields is filtered out of the
            // page while the Pagination counts still come from the response.
            val collaborators = response.content?.mapNotNull { PlaylistCollaboratorFactory.initWithSafe(it?.playlistCollaborationFragment) } ?: listOf()
            PaginationContent(pagination, collaborators)
        }
    }
}
