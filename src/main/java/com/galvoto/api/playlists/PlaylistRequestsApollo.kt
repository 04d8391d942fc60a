/*
 * Wraps the playlist GraphQL queries and mutations as RxJava Singles, all built the same way. A
 * static method reads fields from a Params object and creates the generated Apollo operation. It
 * hands the call to ApolloSingleRx with a ResponseApolloCallbackSingleRx handler, subscribes on
 * the io scheduler and maps the response data down to one fragment or scalar. Callers build Params
 * with Params.build, setting only the fields the chosen operation reads, and every call goes
 * through one lazily created instance. Queries force a network fetch, while mutations set no HTTP
 * cache policy.
 */
package com.galvoto.api.playlists

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.common.AttachArtworkMutation
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.media.playlist.AddTrackToPlaylistMutation
import com.galvoto.media.playlist.CreatePlaylistAndAttachTrackMutation
import com.galvoto.media.playlist.CreatePlaylistMutation
import com.galvoto.media.playlist.DeletePlaylistMutation
import com.galvoto.media.playlist.GetCollaborationPlaylistsCanAddTrackQuery
import com.galvoto.media.playlist.GetCollaborationPlaylistsQuery
import com.galvoto.media.playlist.GetFollowingPlaylistsCanAddTrackQuery
import com.galvoto.media.playlist.GetFollowingPlaylistsQuery
import com.galvoto.media.playlist.GetMyPlaylistCanAddTrackQuery
import com.galvoto.media.playlist.GetMyPlaylistQuery
import com.galvoto.media.playlist.GetPlaylistQuery
import com.galvoto.media.playlist.GetPlaylistTracksQuery
import com.galvoto.media.playlist.RemoveTrackFromPlaylistMutation
import com.galvoto.media.playlist.UpdatePlaylistMutation
import com.galvoto.type.CreatePlaylistInput
import com.galvoto.type.PlaylistSortFieldInput
import com.galvoto.type.UpdatePlaylistInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor leaves Holder as the only place an instance is created, and every public
 * entry point lives in the companion object, so callers never handle the instance themselves.
 */
class PlaylistRequestsApollo private constructor() {

    /**
     * A getter rather than a stored field, so each request reads APIWrapper.API.apolloClientV2
     * afresh and uses whatever client it holds at that moment.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * Mutable argument bag shared by all operations. The lambda is the only primary-constructor
     * property, so the generated equals, hashCode and toString cover the lambda alone and ignore
     * id, trackId, word and both inputs.
     */
    data class Params(
        private val init:(Params.() -> Unit)
    ): SuperParams(){

        /**
         * Playlist id read by the single-playlist operations: fetch, tracks, update, delete, and
         * adding or removing a track.
         */
        var id = ""
        /**
         * Track id read by the CanAddTrack queries, by createPlaylistAndAttachTrack and by the add
         * and remove track mutations.
         */
        var trackId = ""
        /**
         * Passed as the word argument of the track and list queries; it stays empty unless the
         * lambda sets it.
         */
        var word= ""
        /**
         * Read by both create mutations and also by updatePlaylist, which copies its description,
         * tags and title into an UpdatePlaylistInput.
         */
        var createPlaylistInput = CreatePlaylistInput()
        /**
         * Sort argument for the list queries; the "my playlist" queries pass it as is, while the
         * following and collaboration queries wrap it in Input.optional.
         */
        var playlistSortInput = PlaylistSortFieldInput()

        /**
         * Runs the caller's lambda with this object as receiver. It must stay below the property
         * declarations, because Kotlin runs initializers in textual order and defaults declared
         * later would overwrite what the lambda set. Example: build { id = "p1"; trackId = "t9" }
         * yields id "p1", trackId "t9" and word "".
         */
        init{
            this.init()
        }
        companion object {
            /**
             * Caller-facing entry point; it only forwards to the constructor, since construction
             * alone applies the lambda.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    // Holds the single shared instance
    private object Holder {val INSTANCE = PlaylistRequestsApollo()}

    companion object {
        private const val TAG = "PLAYLIST_REQ_APOLLO"

        /**
         * Holder defers creation until first use, and by lazy adds a synchronized one-time read of
         * it, so the first call to any method below creates the single instance.
         */
        private val instance: PlaylistRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Fetches one playlist by params.id. NETWORK_ONLY makes the request reach the server even
         * when an HTTP-cached response exists. The map walks playlist, fragments and
         * playlistFragment through safe calls, so its value is null whenever any link is absent.
         */
        fun getPlaylist(params: Params): Single<PlaylistFragment?>{
            return ApolloSingleRx.Builder<GetPlaylistQuery.Data>()
                .setRequest(instance.apolloClient.query(GetPlaylistQuery(params.id)).toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                     return@map it.playlist?.fragments?.playlistFragment
                }
        }

        /**
         * Pages through one playlist's tracks. It sends id, limit, pointer and word in that order,
         * where limit and pointer are inherited from SuperParams, and the page sits under
         * playlistTracksFragment.tracks in the response.
         */
        fun getPlaylistTracks(params: Params): Single<PageTracksFragment?>{
            return ApolloSingleRx.Builder<GetPlaylistTracksQuery.Data>()
                .setRequest(instance.apolloClient.query(GetPlaylistTracksQuery(params.id,params.limit,params.pointer,params.word))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.playlist?.fragments?.playlistTracksFragment?.tracks?.pageTracksFragment
                }
        }


        /**
         * Queries myPlaylists with limit, pointer, word and the sort input, and emits the plain
         * list-page fragment.
         */
        fun getMyPlaylist(params: Params):Single<PagePlaylistListFrament?>{
            return ApolloSingleRx.Builder<GetMyPlaylistQuery.Data>()
                .setRequest(instance.apolloClient.query(GetMyPlaylistQuery(params.limit, params.pointer, params.word, params.playlistSortInput))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.myPlaylists?.fragments?.pagePlaylistListFrament
                }
        }

        /**
         * Same paging arguments as getMyPlaylist, with the sort wrapped in Input.optional; the
         * page is read from followingPlaylists.
         */
        fun getFollowingPlaylist(params: Params): Single<PagePlaylistListFrament?>{
            return ApolloSingleRx.Builder<GetFollowingPlaylistsQuery.Data>()
                .setRequest(instance.apolloClient.query(GetFollowingPlaylistsQuery(params.limit, params.pointer, params.word, Input.optional(params.playlistSortInput)))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.followingPlaylists?.fragments?.pagePlaylistListFrament
                }
        }

        /**
         * Same shape as getFollowingPlaylist, reading the page from collaborationPlaylists
         * instead.
         */
        fun getCollaborationPlaylistsQuery(params: Params): Single<PagePlaylistListFrament?>{
            return ApolloSingleRx.Builder<GetCollaborationPlaylistsQuery.Data>()
                .setRequest(instance.apolloClient.query(GetCollaborationPlaylistsQuery(params.limit,params.pointer,params.word,Input.optional(params.playlistSortInput)))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.collaborationPlaylists?.fragments?.pagePlaylistListFrament
                }
        }

        /**
         * The CanAddTrack variants add trackId as the last argument and map to
         * PagePlaylistListTrackFrament instead of the plain list fragment.
         */
        fun getMyPlaylistTrack(params: Params): Single<PagePlaylistListTrackFrament?>{
            return ApolloSingleRx.Builder<GetMyPlaylistCanAddTrackQuery.Data>()
                .setRequest(instance.apolloClient.query(GetMyPlaylistCanAddTrackQuery(params.limit, params.pointer, params.word, params.playlistSortInput, params.trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.myPlaylists?.fragments?.pagePlaylistListTrackFrament
                }
        }

        /**
         * Following-playlists counterpart of getMyPlaylistTrack, with the sort wrapped in
         * Input.optional.
         */
        fun getFollowingPlaylistTrack(params: Params): Single<PagePlaylistListTrackFrament?>{
            return ApolloSingleRx.Builder<GetFollowingPlaylistsCanAddTrackQuery.Data>()
                .setRequest(instance.apolloClient.query(GetFollowingPlaylistsCanAddTrackQuery(params.limit, params.pointer, params.word, Input.optional(params.playlistSortInput),params.trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.followingPlaylists?.fragments?.pagePlaylistListTrackFrament
                }
        }

        /**
         * Collaboration counterpart of getMyPlaylistTrack, with the sort wrapped in
         * Input.optional.
         */
        fun getCollaborativePlaylistTrack(params: Params): Single<PagePlaylistListTrackFrament?>{
            return ApolloSingleRx.Builder<GetCollaborationPlaylistsCanAddTrackQuery.Data>()
                .setRequest(instance.apolloClient.query(GetCollaborationPlaylistsCanAddTrackQuery(params.limit, params.pointer, params.word, Input.optional(params.playlistSortInput),params.trackId))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.collaborationPlaylists?.fragments?.pagePlaylistListTrackFrament
                }
        }

        /**
         * Sends createPlaylistInput through mutate with no cache policy, and emits the created
         * playlist as its PlaylistFragment.
         */
        fun createPlaylist(params: Params): Single<PlaylistFragment?>{
            return ApolloSingleRx.Builder<CreatePlaylistMutation.Data>()
                .setRequest(instance.apolloClient.mutate(CreatePlaylistMutation(params.createPlaylistInput)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.createPlaylist?.fragments?.playlistFragment
                }
        }

        /**
         * Sends createPlaylistInput and trackId in one mutation, so creating the playlist and
         * attaching the track take a single request.
         */
        fun createPlaylistAndAttachTrack(params: Params): Single<PlaylistFragment?>{
            return ApolloSingleRx.Builder<CreatePlaylistAndAttachTrackMutation.Data>()
                .setRequest(instance.apolloClient.mutate(CreatePlaylistAndAttachTrackMutation(params.createPlaylistInput, params.trackId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.createPlaylistAndAttachTrack?.fragments?.playlistFragment
                }
        }

        fun updatePlaylist(params: Params):Single<PlaylistFragment?>{
            // Uses createPlaylistInput as the source of the new values, so an update needs
            // params.id plus createPlaylistInput's description, tags and title. The tags value is
            // cast to the apollo3 Optional type that the UpdatePlaylistInput constructor takes.
            val updatePlaylistInput = UpdatePlaylistInput(params.createPlaylistInput.description,params.createPlaylistInput.tags as com.apollographql.apollo3.api.Optional<List<String>?>,params.createPlaylistInput.title)
            return ApolloSingleRx.Builder<UpdatePlaylistMutation.Data>()
                .setRequest(instance.apolloClient.mutate(UpdatePlaylistMutation(params.id, updatePlaylistInput)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.updatePlaylist?.fragments?.playlistFragment
                }
        }
        /**
         * Deletes the playlist named by params.id and emits the mutation's deletePlaylist field
         * unchanged as a non-null Boolean.
         */
        fun deletePlaylist(params: Params):Single<Boolean>{
            return ApolloSingleRx.Builder<DeletePlaylistMutation.Data>()
                .setRequest(instance.apolloClient.mutate(DeletePlaylistMutation(params.id)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.deletePlaylist
                }
        }

        /**
         * Takes its two ids directly instead of a Params object and emits the mutation's
         * attachArtwork string.
         */
        fun attachArtwork(itemId: String, assetId: String):Single<String?>{
            return ApolloSingleRx.Builder<AttachArtworkMutation.Data>()
                .setRequest(instance.apolloClient.mutate(AttachArtworkMutation(itemId, assetId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    return@map it.attachArtwork
                }
        }

        /**
         * Sends id and trackId, and emits only the trackId of the returned object, which is null
         * when that object is absent.
         */
        fun addTrackToPlaylist(params: Params):Single<String?>{
            return ApolloSingleRx.Builder<AddTrackToPlaylistMutation.Data>()
                .setRequest(instance.apolloClient.mutate(AddTrackToPlaylistMutation(params.id, params.trackId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { return@map it.addTrackToPlaylist?.trackId }
        }

        /**
         * Takes the same two arguments as addTrackToPlaylist, but emits the
         * removeTrackFromPlaylist field directly as a non-null String.
         */
        fun removeTrackToPlaylist(params: Params): Single<String>{
            return ApolloSingleRx.Builder<RemoveTrackFromPlaylistMutation.Data>()
                .setRequest(instance.apolloClient.mutate(RemoveTrackFromPlaylistMutation(params.id, params.trackId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { return@map it.removeTrackFromPlaylist }
        }

    }

}
