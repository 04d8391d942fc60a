/*
 * Wraps PlaylistRequestsApollo calls in RxJava Singles and turns the returned fragments into
 * Playlist and Track models. Read methods send the constructor params, while write methods take
 * params on each call. Every paged read overwrites the shared pagination field from its response.
 * getPlaylist and getPlaylistTracks also overwrite numberOfTracks, so both fields describe only
 * the response that arrived last. getMyPlaylists and the public getMyPlaylistTrack only choose
 * which paged query to run.
 */
package com.galvoto.mobile.playlists.store

import com.galvoto.api.app.Pagination
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.playlists.models.MyPlaylistContentType
import io.reactivex.rxjava3.core.Single

/**
 * The params are optional here, but every read except getFeaturedPlaylist needs them and throws
 * without them.
 */
class PlayListStore(override val params: PlaylistRequestsApollo.Params? = null, override var testingMethod: String? = null) : PlaylistStoreCallbacks {
    /**
     * Starts at 0. getPlaylist sets it from the metadata item count, or 0 when that count is
     * missing. getPlaylistTracks sets it from the response's totalElements.
     */
    var numberOfTracks: Int = 0
    /**
     * Uses the same argument order as the response-based calls below: page number -1, element
     * count equal to the requested size (0 without params), total pages -1, and last false.
     */
    override var pagination: Pagination? = Pagination.initWith(-1, params?.size ?: 0, -1, false)

    fun getPlaylist(): Single<Playlist> {
        // The elvis throw runs while the method is being called, before any Single exists. A
        // missing params value therefore reaches the caller as a thrown exception rather than as
        // onError.
        return PlaylistRequestsApollo.getPlaylist(
            params
                ?: throw ParsingException.decodingException(
                    "params",
                    "getPlaylist paramsNotNull is null"
                )
        ).map {
            // This is set before the playlist is parsed, so it is updated even when parsing fails
            // and the Single errors.
            numberOfTracks = it.metadata?.metadataFragment?.itemCount ?: 0
            val playlist =
                Playlist.initWithSafe(it) ?: throw ParsingException.decodingException(
                    it.toString(),
                    "Playlist is null"
                )
            playlist
        }
    }

    override fun getFeaturedPlaylist(size: Int): Single<List<Playlist>> {
        // Needs no params and leaves pagination untouched. Entries that fail to parse are dropped
        // without error, so the list can be shorter than size.
        return PlaylistRequestsApollo.featuredPlaylists(size)
            .map { playlists -> playlists.mapNotNull { Playlist.initWithSafe(it) } }
    }

    fun getPlaylistTracks(): Single<List<Track>> {
        // As in getPlaylist, a null params value throws at call time and not through the Single.
        return PlaylistRequestsApollo.getPlaylistTracks(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                // This is the total across all pages, not the size of the page just fetched.
                numberOfTracks = it.totalElements.toInt()
                // Replaces the pagination from any earlier read. Callers that mix several paged
                // reads on one store see only the latest one.
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                // A null content gives an empty list. Entries whose fragment is missing or fails
                // to parse are skipped, so the result can hold fewer items than numberOfElements.
                it.content?.mapNotNull { track: PageTracksFragment.Content? -> Track.initWithSafe(track?.trackFragment) }
                    ?: emptyList()
            }
    }

    //write
    fun createPlaylist(params: PlaylistRequestsApollo.Params): Single<Playlist> {
        // Write methods use the params passed in, not the constructor's, and change neither
        // pagination nor numberOfTracks.
        return PlaylistRequestsApollo.createPlaylist(params).map {
            Playlist.initWithSafe(it) ?: throw ParsingException.decodingException(
                data = it.toString(),
                message = "Playlist is null"
            )
        }
    }

    //write
    fun createPlaylistAndAttachTrack(params: PlaylistRequestsApollo.Params): Single<Playlist> {
        return PlaylistRequestsApollo.createPlaylistAndAttachTrack(params).map {
            // Fails the Single with a decoding exception when the response cannot be parsed into a
            // Playlist.
            Playlist.initWithSafe(it) ?: throw ParsingException.decodingException(
                data = it.toString(),
                message = "Playlist is null"
            )
        }
    }

    //write
    fun updatePlaylist(params: PlaylistRequestsApollo.Params): Single<Playlist> {
        return PlaylistRequestsApollo.updatePlaylist(params).map {
            // Same parse-or-fail rule as createPlaylist.
            Playlist.initWithSafe(it) ?: throw ParsingException.decodingException(
                data = it.toString(),
                message = "Playlist is null"
            )
        }
    }

    //write
    fun deletePlaylist(params: PlaylistRequestsApollo.Params): Single<Boolean> {
        // The identity map passes the backend's boolean through unchanged.
        return PlaylistRequestsApollo.deletePlaylist(params).map { it }
    }

    fun attachArtworkPlaylist(
        playlistId: String,
        assetId: String,
    ): Single<String> {
        // Returns the request's string result unchanged, with no model parsing.
        return PlaylistRequestsApollo.attachArtwork(playlistId, assetId)
    }

    fun addTrackToPlaylist(params: PlaylistRequestsApollo.Params): Single<String> {
        // Returns the string result unchanged. Pagination and numberOfTracks are not updated, so
        // the track count can be out of date until it is fetched again.
        return PlaylistRequestsApollo.addTrackToPlaylist(params)
    }

    fun removeTrackToPlaylist(params: PlaylistRequestsApollo.Params): Single<String> {
        // Same pass-through as addTrackToPlaylist.
        return PlaylistRequestsApollo.removeTrackToPlaylist(params)
    }

    //read
    fun getMyPlaylist(): Single<List<Playlist>> {
        // A missing params value throws at call time.
        return PlaylistRequestsApollo.getMyPlaylist(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                // Writes to the same pagination field as getFollowingPlaylist and
                // getCollaborativePlaylist.
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                // A null content or a null item yields an empty list or a skipped entry.
                it.content?.mapNotNull { playlist: PagePlaylistListFrament.Content? -> Playlist.initWithSafe(playlistListFragment = playlist?.playlistListFragment) }
                    ?: emptyList()
            }

    }

    //read
    fun getFollowingPlaylist(): Single<List<Playlist>> {
        return PlaylistRequestsApollo.getFollowingPlaylist(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                // Overwrites the shared pagination with this response's page data.
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                it.content?.mapNotNull { playlist: PagePlaylistListFrament.Content? -> Playlist.initWithSafe(playlistListFragment = playlist?.playlistListFragment) }
                    ?: emptyList()
            }
    }

    //read
    fun getCollaborativePlaylist(): Single<List<Playlist>> {
        return PlaylistRequestsApollo.getCollaborationPlaylistsQuery(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                // Overwrites the shared pagination with this response's page data.
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                it.content?.mapNotNull { playlist: PagePlaylistListFrament.Content? -> Playlist.initWithSafe(playlistListFragment = playlist?.playlistListFragment) }
                    ?: emptyList()
            }
    }

    fun getMyPlaylists(playlistContentType: MyPlaylistContentType): Single<List<Playlist>> {
        // This when is an expression over the enum, so a new MyPlaylistContentType value will not
        // compile until it gets a branch here.
        return when (playlistContentType) {
            MyPlaylistContentType.CREATED_BY_ME -> getMyPlaylist()
            MyPlaylistContentType.COLLABORATIVE_PLAYLIST -> getCollaborativePlaylist()
            MyPlaylistContentType.FOLLOWING_PLAYLIST -> getFollowingPlaylist()
        }
    }

    // Get playlist for the Add to playlist flow.
    // For my playlists is using owner endpoints
    // For collaborative playlists are using contributor endpoints
    //read
    fun getMyPlaylistTrack(isOwnerPlaylist: Boolean?): Single<List<Playlist>> {
        // Both null and false go to the collaborative query, so only an explicit true uses the
        // owner query.
        return if (isOwnerPlaylist == true) getMyPlaylistTrack()
        else getCollaborativePlaylistTrack()
    }

    private fun getMyPlaylistTrack(): Single<List<Playlist>> {
        return PlaylistRequestsApollo.getMyPlaylistTrack(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                // canAddTrack is false when the server omits canAddToPlaylist, so a missing flag
                // never allows adding.
                it.content?.mapNotNull { playlist: PagePlaylistListTrackFrament.Content? ->
                    Playlist.initWithSafe(
                        playlistListFragment = playlist?.playlistListFragment,
                        canAddTrack = playlist?.canAddToPlaylist ?: false
                    )
                } ?: emptyList()
            }
    }

    private fun getCollaborativePlaylistTrack(): Single<List<Playlist>> {
        return PlaylistRequestsApollo.getCollaborativePlaylistTrack(params
            ?: throw AppExceptions(
                -2007,
                "PlaylistStore::fetchDataAsync",
                null,
                "Invalid request params"
            ))
            .map {
                // Shares the pagination field with getMyPlaylistTrack. Whichever response arrives
                // last wins.
                pagination = Pagination.initWith(
                    it.number,
                    it.numberOfElements,
                    it.totalPages,
                    it.last
                )
                // Same mapping as the owner query, so both paths produce Playlist values with the
                // same canAddTrack rule.
                it.content?.mapNotNull { playlist: PagePlaylistListTrackFrament.Content? ->
                    Playlist.initWithSafe(
                        playlistListFragment = playlist?.playlistListFragment,
                        canAddTrack = playlist?.canAddToPlaylist ?: false
                    )
                } ?: emptyList()
            }
    }

}
