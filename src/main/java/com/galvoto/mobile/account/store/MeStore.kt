/*
 * Wraps MeRequestsV2 calls for the user's own data and converts the API results into app models
 * inside RxJava Single.map. The two lyric calls convert one result with Lyric.initWith. The four
 * track-list calls convert each item with Track.initWith and keep only non-null tracks. Each
 * method sends the params argument it is given, not the params passed to the constructor.
 */
package com.galvoto.mobile.account.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.lyrics.models.Lyric
import io.reactivex.rxjava3.core.Single

class MeStore<A : Identifiable>(
    override val params: MeRequestsV2.Params? = null,
    override var testingMethod: String? = null
) : MeStoreCallbacks<A> {
    /**
     * Starts as null; clearPagination puts it back to null.
     */
    override var pagination: Pagination? = null

    /**
     * The request is made only when the returned Single is subscribed, and an error from it
     * reaches the subscriber without going through map.
     */
    fun getLyric(params: MeRequestsV2.Params): Single<Lyric> {
        return MeRequestsV2.getLyric(params).map {
            Lyric.initWith(it)
        }
    }

    fun postLyric(params: MeRequestsV2.Params): Single<Lyric> {
        return MeRequestsV2.postLyric(params).map {
            Lyric.initWith(it)
        }
    }

    /**
     * Example: if the request yields three items and Track.initWith returns null for one, the list
     * holds two tracks; an empty result gives an empty list.
     */
    override fun getHistoryTracks(params: MeRequestsV2.Params): Single<List<Track>> {
        return MeRequestsV2.getHistory(params).map {
            val tracks = mutableListOf<Track>()
            for (trackApi in it) {
                val track = Track.initWith(trackApi)
                if (track != null) {
                    tracks.add(track)
                }
            }
            tracks
        }
    }

    /**
     * Same conversion and null filtering as getHistoryTracks, over the purchased-tracks request.
     */
    override fun getPurchasedTracks(params: MeRequestsV2.Params): Single<List<Track>> {
        return MeRequestsV2.getPurchasedTracks(params).map {
            val tracks = mutableListOf<Track>()
            for (trackApi in it) {
                val track: Track? = Track.initWith(trackApi)
                if (track != null) {
                    tracks.add(track)
                }
            }
            tracks
        }
    }

    override fun getFavoritesTracks(params: MeRequestsV2.Params): Single<List<Track>> {
        return MeRequestsV2.getFavoritesTracks(params).map {
            val tracks = mutableListOf<Track>()
            for (trackApi in it) {
                val track: Track? = Track.initWith(trackApi)
                if (track != null) {
                    tracks.add(track)
                }
            }
            tracks
        }
    }

    /**
     * Tracks come back in the request's order, minus any item Track.initWith cannot build.
     */
    override fun getLyricsTracks(params: MeRequestsV2.Params): Single<List<Track>> {
        return MeRequestsV2.getLyricsTracks(params).map {
            val tracks = mutableListOf<Track>()
            for (trackApi in it) {
                val track: Track? = Track.initWith(trackApi)
                if (track != null) {
                    tracks.add(track)
                }
            }
            tracks
        }
    }

    /**
     * Returns pagination to its starting state.
     */
    override fun clearPagination() {
        pagination = null
    }
}
