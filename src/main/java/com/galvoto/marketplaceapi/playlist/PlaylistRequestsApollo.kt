/*
 * Wraps the playlist GraphQL queries and mutations as RxJava Singles sent through the Apollo
 * client held by MarketplaceApiWrapper. A caller builds a Params with a configuration lambda and
 * passes it to one of the companion functions. Each function copies the fields it needs into a
 * generated operation, sends it with querySingleRx2 or mutationRx2, and maps the response data to
 * a fragment or a simple value. A missing fragment throws ParsingException with the response text.
 * String results fall back to an empty string, and track pages also report their track ids to
 * applyPurchasedVerifiedItems before being emitted.
 */
package com.galvoto.marketplaceapi.playlist

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.AddTrackToPlaylistMutation
import com.galvoto.AttachArtworkMutation
import com.galvoto.CreatePlaylistAndAttachTrackMutation
import com.galvoto.CreatePlaylistMutation
import com.galvoto.DeletePlaylistMutation
import com.galvoto.FeaturedPlaylistsQuery
import com.galvoto.GetCollaborationPlaylistsCanAddTrackQuery
import com.galvoto.GetCollaborationPlaylistsQuery
import com.galvoto.GetFollowingPlaylistsQuery
import com.galvoto.GetMyPlaylistCanAddTrackQuery
import com.galvoto.GetMyPlaylistQuery
import com.galvoto.GetPlaylistQuery
import com.galvoto.GetPlaylistTracksQuery
import com.galvoto.RemoveTrackFromPlaylistMutation
import com.galvoto.UpdatePlaylistMutation
import com.galvoto.api.SuperParams
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.fragment.PlaylistListFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.CreatePlaylistInput
import com.galvoto.type.PlaylistSortFieldInput
import com.galvoto.type.UpdatePlaylistInput
import io.reactivex.rxjava3.core.Single

/**
 * The private constructor leaves Holder as the only place an instance is created, so every
 * companion function shares one object.
 */
class PlaylistRequestsApollo private constructor() {

    /**
     * The getter runs on every access, so each request uses whatever client MarketplaceApiWrapper
     * returns at that moment rather than a copy taken once.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.getAPI().apolloClient

    /**
     * size and page, used by the paged queries, come from SuperParams; the other fields are
     * declared here, and each function reads only the ones its operation needs.
     */
    data class Params(private val init: (Params.() -> Unit)) : SuperParams() {

        companion object {
            /**
             * Params.build { id = "x"; trackId = "y" } is the same as calling the constructor with
             * that lambda.
             */
            fun build(init: (Params.() -> Unit)) = Params(init)
        }

        var id = ""
        var trackId = ""
        var word = ""
        /**
         * Also holds the description, tags, title and visibility that updatePlaylist reads, so an
         * update fills this field as well.
         */
        var createPlaylistInput: CreatePlaylistInput = CreatePlaylistInput()
        var playlistSortInput = PlaylistSortFieldInput()

        /**
         * Property initializers and init blocks run in declaration order, so the defaults above
         * are set first and the caller's lambda then overwrites them; moving this block above the
         * fields would reset the caller's values.
         */
        init {
            init.invoke(this)
        }
    }

    /**
     * The JVM initializes Holder on first access, and the lazy delegate below defers even that
     * until a request is made.
     */
    private object Holder {
        val instance = PlaylistRequestsApollo()
    }

    companion object {

        private const val TAG = "PLAYLIST_REQ_APOLLO"

        private val instance: PlaylistRequestsApollo by lazy { Holder.instance }

        fun getPlaylist(params: Params): Single<PlaylistFragment> {
            return instance.apolloClient.querySingleRx2(
                GetPlaylistQuery(
                    params.id
                )
            ) {
                // Both the playlist and its fragment must be present, otherwise the lambda throws
                // ParsingException with the whole response as text.
                it.playlist?.playlistFragment ?: throw ParsingException.decodingException(it.toString(), "playlistFragment is null")

            }
        }

        fun getPlaylistTracks(params: Params): Single<PageTracksFragment> {
            return instance.apolloClient.querySingleRx2(
                GetPlaylistTracksQuery(
                    params.id,
                    params.size,
                    params.page,
                    params.word
                )
            ) {
                // Walks playlist, then its tracks fragment, then the page; a null at any step
                // throws.
                it.playlist?.playlistTracksFragment?.tracks?.pageTracksFragment ?: throw ParsingException.decodingException(it.toString(), "pageTracksFragment is null")

            }.map {
                // Null content gives an empty list, and entries that are null or have no
                // trackFragment are skipped; for content [A, null, B without a fragment] only A's
                // id is passed on.
                MarketplaceApiWrapper.applyPurchasedVerifiedItems(it.content?.mapNotNull { track -> track?.trackFragment?.id }.orEmpty())
                // The page itself is emitted unchanged; the map only adds the side effect above.
                it
            }
        }

        fun getMyPlaylist(params: Params): Single<PagePlaylistListFrament> {
            return instance.apolloClient.querySingleRx2(
                GetMyPlaylistQuery(
                    params.size,
                    params.page,
                    params.word,
                    params.playlistSortInput
                )
            ) {
                it.myPlaylists?.pagePlaylistListFrament ?: throw ParsingException.decodingException(it.toString(), "pagePlaylistListFrament is null")
            }
        }

        fun getFollowingPlaylist(params: Params): Single<PagePlaylistListFrament> {
            return instance.apolloClient.querySingleRx2(
                GetFollowingPlaylistsQuery(
                    params.size,
                    params.page,
                    params.word,
                    Optional.presentIfNotNull(params.playlistSortInput)
                )
            ) {
                it.followingPlaylists?.pagePlaylistListFrament ?: throw ParsingException.decodingException(it.toString(), "pagePlaylistListFrament is null")
            }
        }

        fun getCollaborationPlaylistsQuery(params: Params): Single<PagePlaylistListFrament> {
            return instance.apolloClient.querySingleRx2(
                GetCollaborationPlaylistsQuery(
                    params.size,
                    params.page,
                    params.word,
                    Optional.presentIfNotNull(params.playlistSortInput)
                )
            ) {
                it.collaborationPlaylists?.pagePlaylistListFrament ?: throw ParsingException.decodingException(it.toString(), "pagePlaylistListFrament is null")
            }
        }

        fun getMyPlaylistTrack(params: Params): Single<PagePlaylistListTrackFrament> {
            // Same paging and filter as getMyPlaylist, plus trackId, and the result uses the
            // list-with-track fragment.
            return instance.apolloClient.querySingleRx2(
                    GetMyPlaylistCanAddTrackQuery(
                            params.size,
                            params.page,
                            params.word,
                            params.playlistSortInput,
                            params.trackId
                    )
            ) {
                it.myPlaylists?.pagePlaylistListTrackFrament ?: throw ParsingException.decodingException(it.toString(), "pagePlaylistListTrackFrament is null")
            }
        }

        fun getCollaborativePlaylistTrack(params: Params): Single<PagePlaylistListTrackFrament> {
            return instance.apolloClient.querySingleRx2(
                    GetCollaborationPlaylistsCanAddTrackQuery(
                            params.size,
                            params.page,
                            params.word,
                            Optional.presentIfNotNull(params.playlistSortInput),
                            params.trackId
                    )
            ) {
                it.collaborationPlaylists?.pagePlaylistListTrackFrament ?: throw ParsingException.decodingException(it.toString(), "pagePlaylistListTrackFrament is null")
            }
        }

        fun createPlaylist(params: Params): Single<PlaylistFragment> {
            return instance.apolloClient.mutationRx2(
                CreatePlaylistMutation(
                    params.createPlaylistInput
                )
            ) {
                it.createPlaylist?.playlistFragment ?: throw ParsingException.decodingException(it.toString(), "playlistFragment is null")
            }
        }

        fun createPlaylistAndAttachTrack(params: Params): Single<PlaylistFragment> {
            // Creates the playlist and adds trackId in one mutation, so no separate
            // addTrackToPlaylist call is needed.
            return instance.apolloClient.mutationRx2(
                CreatePlaylistAndAttachTrackMutation(
                    params.createPlaylistInput,
                    params.trackId
                )
            ) {
                it.createPlaylistAndAttachTrack?.playlistFragment ?: throw ParsingException.decodingException(it.toString(), "playlistFragment is null")
            }
        }

        fun updatePlaylist(params: Params): Single<PlaylistFragment> {
            // Only the playlist id comes from id; the new values come from createPlaylistInput,
            // copied into an UpdatePlaylistInput field by field.
            return instance.apolloClient.mutationRx2(
                UpdatePlaylistMutation(
                    params.id,
                    UpdatePlaylistInput(
                        params.createPlaylistInput.description,
                        params.createPlaylistInput.tags as Optional<List<String>?>,
                        params.createPlaylistInput.title,
                        params.createPlaylistInput.visibility
                    )
                )
            ) {
                it.updatePlaylist?.playlistFragment ?: throw ParsingException.decodingException(it.toString(), "playlistFragment is null")
            }
        }

        fun deletePlaylist(params: Params): Single<Boolean> {
            return instance.apolloClient.mutationRx2(
                DeletePlaylistMutation(params.id)
            ) {
                // The mutation's Boolean is returned as it is, with no null check or
                // ParsingException.
                it.deletePlaylist
            }
        }

        /**
         * Takes the two ids directly instead of Params; a null result becomes an empty string.
         */
        fun attachArtwork(itemId: String, assetId: String): Single<String> {
            return instance.apolloClient.mutationRx2(
                AttachArtworkMutation(
                    itemId, assetId
                )
            ) { it.attachArtwork ?: "" }
        }

        fun addTrackToPlaylist(params: Params): Single<String> {
            return instance.apolloClient.mutationRx2(
                AddTrackToPlaylistMutation(
                    params.id, params.trackId
                )
            ) { it.addTrackToPlaylist?.trackId ?: "" }
        }

        /**
         * Sends the same id and trackId pair as addTrackToPlaylist but emits the mutation's string
         * result directly, or an empty string if it is null.
         */
        fun removeTrackToPlaylist(params: Params): Single<String> {
            return instance.apolloClient.mutationRx2(
                RemoveTrackFromPlaylistMutation(
                    params.id,
                    params.trackId
                )
            ) { it.removeTrackFromPlaylist ?: "" }
        }


        fun featuredPlaylists(size: Int): Single<List<PlaylistListFragment>>{
            return instance.apolloClient.querySingleRx2(FeaturedPlaylistsQuery(size)) {
                // A null list gives an empty list, and null entries or entries without the
                // fragment are dropped, so the result never throws ParsingException.
                it.featuredPlaylists?.mapNotNull { playlist ->  playlist?.playlistListFragment} ?: listOf()
            }
        }
    }

}
