/*
 * Fetches one asset's details as a Single, picking the request by the media type given at
 * construction and passing the returned fragment through the supplied converter. Tracks and albums
 * are requested through Apollo; any other media type skips the network and converts null.
 */
package com.galvoto.fragments.store

import com.apollographql.apollo.api.GraphqlFragment
import com.galvoto.api.albums.AlbumsRequestsApollo
import com.galvoto.api.tracks.TracksRequestsApollo
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.tracks.MediaType

import io.reactivex.Single

/**
 * Store that fetches the details of a given asset
 */
class DetailsStore<T : Identifiable, D : GraphqlFragment>(val mediaType: MediaType, val converter: (fragment: D?) -> T) {

    companion object {
        const val TAG = "DETAILS_STORE"
    }

    fun getMedia(mediaId: String): Single<T> {

        // Typed as out GraphqlFragment so both request kinds fit in one variable; the cast to D
        // happens in the map below.
        val request: Single<out GraphqlFragment> = when (mediaType) {
            MediaType.TRACK -> TracksRequestsApollo.getTrack(mediaId)
            MediaType.ALBUM -> {
                // Album requests take a params object built with the asset id as its album id.
                val params = AlbumsRequestsApollo.Params { albumId = mediaId }
                AlbumsRequestsApollo.getAlbumDetails(params)
            }
            else -> return Single.fromCallable { converter(null) }
        }

        // Fragments of another type than D reach the converter as null
        return request.map { converter(it as? D) }
    }
}
