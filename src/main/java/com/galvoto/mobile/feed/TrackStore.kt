/*
 * Fetches one track by id through TracksRequestsApollo and maps the response to a Track. When
 * isToUpdate is true, it also emits the id on MainActivity.onVolocoNewItemsToVerify.
 */
package com.galvoto.mobile.feed

import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.marketplaceapi.tracks.TracksRequestsApollo
import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.feed.models.Track

import io.reactivex.rxjava3.core.Single

class TrackStore {

    companion object {
        const val TAG = "TRACK_STORE"
    }

    private val params: TracksRequests.SingleParams = TracksRequests.SingleParams.build {
        fields = listOf(
            TrackFields.DETAILS,
            TrackFields.LICENSES,
            TrackFields.STATS
        )
    }

    /**
     * The returned Single is cold, so nothing is fetched or emitted until it is subscribed. If the
     * request fails, the map never runs and the id is not emitted.
     */
    fun getTrack(id: String, isToUpdate: Boolean = true): Single<Track> {
        return TracksRequestsApollo.getTrack(id).map {
            // Queue the fetched track id for verification
            if (isToUpdate) MainActivity.onVolocoNewItemsToVerify.onNext(listOf(id))
            Track.initWith(it)
        }
    }
}
