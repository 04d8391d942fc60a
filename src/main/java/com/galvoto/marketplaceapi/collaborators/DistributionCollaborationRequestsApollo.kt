/*
 * Offers the playlist collaboration calls as static functions, each wrapping one generated Apollo
 * query or mutation into an RxJava Single. Every call goes through a single lazily created
 * instance whose client is read from MarketplaceApiWrapper at request time. Each lambda picks the
 * field it needs out of the response data. The two page queries require their fragment and throw a
 * ParsingException with the response text when it is missing, while the mutations pass the
 * server's Boolean through as it comes.
 */
package com.galvoto.marketplaceapi.collaborators

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.AcceptCollaborationToPlaylistMutation
import com.galvoto.GetPendingPlaylistCollaborationInvitesQuery
import com.galvoto.GetPlaylistCollaboratorsQuery
import com.galvoto.InviteCollaboratorToPlaylistMutation
import com.galvoto.RefuseCollaborationToPlaylistMutation
import com.galvoto.RemoveCollaboratorOfPlaylistMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.PageCollaborationFragment
import com.galvoto.fragment.PagePlaylistCollaborationFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.PlaylistCollaborationRole
import io.reactivex.rxjava3.core.Single

/**
 * Playlist collaborations (Apollo 3): invites, their answers and the collaborators of a playlist.
 */
class DistributionCollaborationRequestsApollo private constructor() {

    /**
     * This getter has no backing field, so each request uses the client MarketplaceApiWrapper
     * holds at that moment rather than one captured when the instance was made.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    /**
     * The Holder object is loaded only when first used, and the lazy delegate below reads it on
     * the first call of any function here.
     */
    private object Holder { val INSTANCE = DistributionCollaborationRequestsApollo() }

    companion object {
        private val instance: DistributionCollaborationRequestsApollo by lazy { Holder.INSTANCE }

        fun getPendingPlaylistCollaborationInvites(page: Int, size: Int): Single<PageCollaborationFragment> =
            instance.apolloClient.querySingleRx2(GetPendingPlaylistCollaborationInvitesQuery(page = page, size = size)) {
                it.pendingPlaylistCollaborationInvites?.pageCollaborationFragment
                    ?: throw ParsingException.decodingException(it.toString(), "pendingPlaylistCollaborationInvites is null")
            }

        /**
         * The accept mutation names its argument id, while refuse and remove name it playlistId.
         * All three receive itemId.
         */
        fun acceptCollaborationToPlaylist(itemId: String): Single<Boolean> =
            instance.apolloClient.mutationRx2(AcceptCollaborationToPlaylistMutation(id = itemId)) {
                it.acceptCollaborationToPlaylist
            }

        fun refuseCollaborationToPlaylist(itemId: String): Single<Boolean> =
            instance.apolloClient.mutationRx2(RefuseCollaborationToPlaylistMutation(playlistId = itemId)) {
                it.refuseCollaborationToPlaylist
            }

        fun removeCollaborationToPlaylist(memberId: String, itemId: String): Single<Boolean> =
            instance.apolloClient.mutationRx2(RemoveCollaboratorOfPlaylistMutation(memberId = memberId, playlistId = itemId)) {
                it.removeCollaboratorOfPlaylist
            }

        /**
         * The role is wrapped in Optional.present, so it is sent as a value and not left out as an
         * absent optional argument.
         */
        fun invitePlaylistCollaborator(memberId: String, itemId: String, role: PlaylistCollaborationRole): Single<Boolean> =
            instance.apolloClient.mutationRx2(
                InviteCollaboratorToPlaylistMutation(memberId = memberId, playlistId = itemId, role = Optional.present(role))
            ) {
                it.inviteCollaboratorToPlaylist
            }

        /**
         * Members matching query, with their role on the playlist itemId.
         */
        fun getPlaylistCollaborators(page: Int, size: Int, query: String, itemId: String): Single<PagePlaylistCollaborationFragment> =
            instance.apolloClient.querySingleRx2(
                GetPlaylistCollaboratorsQuery(query = query, page = page, size = size, playlistID = itemId)
            ) {
                it.searchMembers?.pagePlaylistCollaborationFragment
                    ?: throw ParsingException.decodingException(it.toString(), "searchMembers is null")
            }
    }
}
