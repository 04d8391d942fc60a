/*
 * Wraps the collaboration GraphQL queries and mutations as RxJava Singles. Each function builds
 * one Apollo call on the shared client, hands it to ApolloSingleRx with a
 * ResponseApolloCallbackSingleRx handler, subscribes on the io scheduler and maps the response
 * data down to one fragment or Boolean field. Inputs come from a Params object filled by a builder
 * lambda, with pointer and limit inherited from SuperParams. The invite-list queries and the
 * single-collaborator query force NETWORK_ONLY HTTP caching, while the playlist-collaborator
 * search and all mutations leave the client's default policy.
 */
package com.galvoto.api.collaborators

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.collaborators.AcceptCollaborationToPlaylistMutation
import com.galvoto.collaborators.AcceptDistributionCollaborationMutation
import com.galvoto.collaborators.GetCollaborationInvitesReceivedQuery
import com.galvoto.collaborators.GetCollaborationInvitesSentQuery
import com.galvoto.collaborators.GetCollaboratorQuery
import com.galvoto.collaborators.GetPendingPlaylistCollaborationInvitesQuery
import com.galvoto.collaborators.GetPlaylistCollaboratorsQuery
import com.galvoto.collaborators.InviteCollaboratorMutation
import com.galvoto.collaborators.InviteCollaboratorToPlaylistMutation
import com.galvoto.collaborators.RefuseCollaborationToPlaylistMutation
import com.galvoto.collaborators.RejectDistributionCollaborationMutation
import com.galvoto.collaborators.RemoveCollaboratorOfPlaylistMutation
import com.galvoto.fragment.CollaborationFragment
import com.galvoto.fragment.PageCollaborationFragment
import com.galvoto.fragment.PagePlaylistCollaborationFragment
import com.galvoto.fragment.ProfileFragment
import com.galvoto.type.ItemType
import com.galvoto.type.PlaylistCollaborationRole
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so Holder.INSTANCE is the only instance, and callers reach
 * everything through the companion functions.
 */
class DistributionCollaborationRequestsApollo private constructor() {

    /**
     * This custom getter has no backing field, so every call reads APIWrapper.API.apolloClientV2
     * again and picks up a replaced client on the next request.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * The only primary-constructor property is the init lambda, so the generated equals, hashCode
     * and copy consider the lambda only, not the var fields below. Two Params with the same fields
     * but different lambdas are therefore not equal.
     */
    data class Params(
        private val init: Params.() -> Unit) : SuperParams() {
        /**
         * The empty default is sent as-is to getPlaylistCollaborators when the caller sets no
         * search text.
         */
        var query = ""
        /**
         * This default is passed to both invite-list queries unless the caller overrides it.
         */
        var itemType = ItemType.DISTRIBUTION_TRACK
        /**
         * Serves as the playlist id for the playlist queries and mutations. It is sent unchanged,
         * so an unset value reaches the server as an empty string.
         */
        var itemId = ""
        /**
         * Used only by invitePlaylistCollaborator and removeCollaborationToPlaylist to name the
         * member acted on.
         */
        var memberId = ""
        /**
         * Always wrapped in Input.optional by invitePlaylistCollaborator, so PLAYLISTER is sent
         * unless the lambda sets another role.
         */
        var role = PlaylistCollaborationRole.PLAYLISTER
        /**
         * Read only by the two invite-list queries, which wrap it in Input.optional.
         */
        var filters: MutableMap<String, String> = mutableMapOf()

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this block
         * must stay below the fields. If it moved above them, the defaults would overwrite the
         * lambda's assignments.
         */
        init {
            init()
        }

        companion object {
            /**
             * Equivalent to calling the constructor, for example Params.build { itemId = "p1";
             * memberId = "m1" } for a playlist removal.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    object Post {
        const val STATUS = "status"
    }

    /**
     * The JVM creates INSTANCE when Holder is first initialized, which happens on the first access
     * through the lazy delegate below.
     */
    private object Holder {
        val INSTANCE = DistributionCollaborationRequestsApollo()
    }

    companion object {
        private const val TAG = "DIS_COLLAB_REQUESTS_APOLLO"
        /**
         * The default lazy mode is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val instance: DistributionCollaborationRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Pages through invites received using pointer and limit, narrowed by itemType and
         * filters. toBuilder is used to copy the call with NETWORK_ONLY, which bypasses the HTTP
         * cache. The mapper then descends through collaborationInvitesReceived and fragments using
         * safe calls.
         */
        fun getCollaborationInvitesReceived(params: Params): Single<PageCollaborationFragment?> =
                ApolloSingleRx.Builder<GetCollaborationInvitesReceivedQuery.Data>()
                        .setRequest(instance.apolloClient.query(
                                GetCollaborationInvitesReceivedQuery(
                                        params.pointer,
                                        params.limit,
                                        params.itemType,
                                        Input.optional(params.filters)
                                )
                        )
                                .toBuilder()
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .build())
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.collaborationInvitesReceived?.fragments?.pageCollaborationFragment }

        /**
         * Mirrors getCollaborationInvitesReceived with the same paging, itemType, filters and
         * cache policy. Only the query class and the root field read from the response differ.
         */
        fun getCollaborationInvitesSent(params: Params): Single<PageCollaborationFragment?> =
                ApolloSingleRx.Builder<GetCollaborationInvitesSentQuery.Data>()
                        .setRequest(instance.apolloClient.query(
                                GetCollaborationInvitesSentQuery(
                                        params.pointer,
                                        params.limit,
                                        params.itemType,
                                        Input.optional(params.filters)
                                )
                        )
                                .toBuilder()
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .build())
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.collaborationInvitesSent?.fragments?.pageCollaborationFragment }

        /**
         * Fetches one collaboration by id. Here the NETWORK_ONLY policy is set on the query call
         * directly rather than through toBuilder.
         */
        fun getCollaborator(id: String): Single<CollaborationFragment?> =
                ApolloSingleRx.Builder<GetCollaboratorQuery.Data>()
                        .setRequest(instance.apolloClient.query(GetCollaboratorQuery(id))
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.collaboration?.fragments?.collaborationFragment }

        /**
         * Searches the members of the playlist given by itemId, using query as the search text
         * plus pointer and limit. The result is read from the searchMembers root field, and no
         * cache policy is set, so the client's default applies.
         */
        fun getPlaylistCollaborators(params: Params): Single<PagePlaylistCollaborationFragment?> =
                ApolloSingleRx.Builder<GetPlaylistCollaboratorsQuery.Data>()
                        .setRequest(instance.apolloClient.query(
                                GetPlaylistCollaboratorsQuery(
                                        params.query,
                                        params.pointer,
                                        params.limit,
                                        params.itemId
                                )
                        )
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.searchMembers?.fragments?.pagePlaylistCollaborationFragment }

        /**
         * Needs only pointer and limit, and ignores itemType, itemId and filters. It returns the
         * same page fragment type as the distribution invite lists.
         */
        fun getPendingPlaylistCollaborationInvites(params: Params): Single<PageCollaborationFragment?> =
                ApolloSingleRx.Builder<GetPendingPlaylistCollaborationInvitesQuery.Data>()
                        .setRequest(instance.apolloClient.query(
                                GetPendingPlaylistCollaborationInvitesQuery(
                                        params.pointer,
                                        params.limit
                                )
                        )
                                .toBuilder()
                                .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .build())
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.pendingPlaylistCollaborationInvites?.fragments?.pageCollaborationFragment }

        /**
         * Takes a collaboration id and maps the rejectCollaboration payload to the collaboration
         * fragment.
         */
        fun rejectDistributionCollaborationMutation(id: String): Single<CollaborationFragment?> =
                ApolloSingleRx.Builder<RejectDistributionCollaborationMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(RejectDistributionCollaborationMutation(id)))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.rejectCollaboration?.fragments?.collaborationFragment }

        /**
         * Mirrors the reject call, reading acceptCollaboration from the mutation data instead.
         */
        fun acceptDistributionCollaborationMutation(id: String): Single<CollaborationFragment?> =
                ApolloSingleRx.Builder<AcceptDistributionCollaborationMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(AcceptDistributionCollaborationMutation(id)))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.acceptCollaboration?.fragments?.collaborationFragment }

        /**
         * Invites a collaborator by email address and maps the invite payload to the invited
         * profile's fragment.
         */
        fun inviteCollaborator(email: String): Single<ProfileFragment?> =
                ApolloSingleRx.Builder<InviteCollaboratorMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(InviteCollaboratorMutation(email)))
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.invite?.fragments?.profileFragment }

        /**
         * Sends memberId, itemId and the role, then maps the mutation's Boolean field straight
         * through.
         */
        fun invitePlaylistCollaborator(params: Params): Single<Boolean?> =
                ApolloSingleRx.Builder<InviteCollaboratorToPlaylistMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(InviteCollaboratorToPlaylistMutation(
                                params.memberId,
                                params.itemId,
                                Input.optional(params.role)
                        ))
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.inviteCollaboratorToPlaylist }

        /**
         * Only itemId is read from Params; memberId and role are ignored for a refusal.
         */
        fun refuseCollaborationToPlaylist(params: Params): Single<Boolean?> =
                ApolloSingleRx.Builder<RefuseCollaborationToPlaylistMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(RefuseCollaborationToPlaylistMutation(
                                params.itemId
                        ))
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.refuseCollaborationToPlaylist }

        /**
         * Requires both memberId and itemId to pick which collaborator leaves which playlist.
         */
        fun removeCollaborationToPlaylist(params: Params): Single<Boolean?> =
                ApolloSingleRx.Builder<RemoveCollaboratorOfPlaylistMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(RemoveCollaboratorOfPlaylistMutation(
                                params.memberId,
                                params.itemId
                        ))
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.removeCollaboratorOfPlaylist }

        /**
         * Like the refusal, it uses only itemId and maps the acceptCollaborationToPlaylist
         * Boolean.
         */
        fun acceptCollaborationToPlaylist(params: Params): Single<Boolean?> =
                ApolloSingleRx.Builder<AcceptCollaborationToPlaylistMutation.Data>()
                        .setRequest(instance.apolloClient.mutate(AcceptCollaborationToPlaylistMutation(
                                params.itemId
                        ))
                        )
                        .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                        .build()
                        .subscribeOn(Schedulers.io())
                        .map { it.acceptCollaborationToPlaylist }
    }
}
