/*
 * Loads the licenses offered for one media item. It picks the album, sound kit or track request
 * from the id's two-character prefix. Each response's contract fragments are converted into
 * SimpleLicense objects, and the first element of the response pair passes through unchanged.
 */
package com.galvoto.mobile.licenses.store

import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.marketplaceapi.albums.AlbumsRequestsApollo
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.mobile.creation.license.SimpleLicenseFactory
import io.reactivex.rxjava3.core.Single

class SelectLicenseStore {
    // The first two characters of the media id identify the entity type
    fun getData(mediaId: String): Single<Pair<String, List<SimpleLicense>>>? =
        when (mediaId.take(2)) {
            "AM" ->
                getAlbumLicenses(mediaId)
            "SK" ->
                getSoundKitLicenses(mediaId)
            "TK" ->
                getTrackLicenses(mediaId)
            else -> null
        }

    /**
     * A null content list becomes an empty list. Null items, and items that initWithSafe cannot
     * turn into a license, are dropped.
     */
    private fun getTrackLicenses(id: String) =
        TracksRequestsApollo.getTrackLicenses(id)
            .map { response ->
                Pair(
                    first = response.first,
                    second = response.second.content?.mapNotNull {
                        SimpleLicenseFactory.initWithSafe(it?.contractSimpleFragment)
                    } ?: listOf()
                )
            }

    /**
     * Same mapping as the track request, applied to the album response.
     */
    private fun getAlbumLicenses(id: String) =
        AlbumsRequestsApollo.getAlbumLicenses(id)
            .map { response ->
                Pair(
                    first = response.first,
                    second = response.second.content?.mapNotNull {
                        SimpleLicenseFactory.initWithSafe(it?.contractSimpleFragment)
                    } ?: listOf()
                )
            }

    /**
     * Same mapping again for sound kits: null content gives an empty list and unconvertible
     * entries are skipped.
     */
    private fun getSoundKitLicenses(id: String) =
        SoundKitRequestsApollo.getSoundKitLicenses(id)
            .map { response ->
                Pair(
                    first = response.first,
                    second = response.second.content?.mapNotNull {
                        SimpleLicenseFactory.initWithSafe(it?.contractSimpleFragment)
                    } ?: listOf()
                )
            }
}
