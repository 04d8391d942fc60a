/*
 * Loads an album and its paged track list through AlbumsRequestsApollo, using the params given at
 * construction, and turns the responses into Album and Track models. Both fetch methods need
 * non-null params. getAlbumTracks overwrites the shared pagination from each successful response.
 * clearPagination resets it to page -1, with the page size taken from params.
 */
package com.galvoto.mobile.feed.store

import com.galvoto.api.app.Pagination
import com.galvoto.marketplaceapi.albums.AlbumsRequestsApollo
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Track
import com.galvoto.models.interfaces.StoreCallbacks

import io.reactivex.rxjava3.core.Single

class AlbumStore(
    override val params: AlbumsRequestsApollo.Params? = null
): StoreCallbacks<Album, AlbumsRequestsApollo.Params> {

    companion object {
        const val TAG = "ALBUM_STORE"
    }

    override var pagination: Pagination? = null

    override fun clearPagination() {
        // Page number and total pages start at -1, and the page size falls back to 0 when params
        // is null.
        pagination = Pagination.initWith(-1, params?.size ?: 0,
            -1, false)
    }

    fun getAlbum(): Single<Album> {
        // A null params throws here, during the call, so the error never arrives through the
        // Single's onError.
        val request = params ?: throw Exception()
        return AlbumsRequestsApollo.getAlbumDetails(request.albumId)
            .map { Album.initWith(it) }
    }

    fun getAlbumTracks(): Single<List<Track>> {
        val request = params ?: throw Exception()
        return AlbumsRequestsApollo.getAlbumTracksDetails(request)
            .map { response ->
                pagination = Pagination.initWith(
                    response.number,
                    response.numberOfElements,
                    response.totalPages,
                    response.last)
                // Tracks that initWithSafe cannot build are dropped, and a null content list gives
                // an empty list.
                response.content?.mapNotNull { albumTrackSort ->
                    val content = albumTrackSort?.albumAssetListFragment
                    val track = content?.track?.trackFragment
                    Track.initWithSafe(track)
                } ?: listOf()
            }
    }

}
