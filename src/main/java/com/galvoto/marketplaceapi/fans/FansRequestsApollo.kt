/*
 * Fetches one page of fans for a track, album or sound kit as a Flow of PageFanFragment. Each
 * function builds its GraphQL query from an id, page and size and hands it to queryFlowNotNull on
 * the shared client. A mapping lambda then extracts the fan page, throwing ParsingException when
 * the response lacks it.
 */
package com.galvoto.marketplaceapi.fans

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetAlbumFansQuery
import com.galvoto.GetSoundKitFansQuery
import com.galvoto.GetTrackFansQuery
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.extensions.queryFlowNotNull
import com.galvoto.fragment.PageFanFragment
import com.galvoto.global.exceptions.ParsingException
import kotlinx.coroutines.flow.Flow

class FansRequestsApollo private constructor() {

    /**
     * A getter rather than a stored value, so APIWrapper.API is read again on every access.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClient

    /**
     * Runs the builder lambda against the new instance during construction.
     */
    data class Params(private val init: Params.() -> Unit) : SearchSuperParams() {

        /**
         * Declared above the init block so the lambda's assignment runs after, and is not
         * overwritten by, this default.
         */
        var id: String = ""

        init {
            init()
        }

        companion object {
            fun build(init: (Params.() -> Unit)): Params {
                return Params(init)
            }
        }
    }

    companion object {

        private const val TAG = "FANS_REQ_APOLLO"

        /**
         * The private constructor leaves Holder.INSTANCE as the only instance, created on first
         * use.
         */
        private val instance by lazy { Holder.INSTANCE }

        fun getTrackFansFlow(
            trackId: String,
            page: Int,
            size: Int,
        ): Flow<PageFanFragment> {
            val f = GetTrackFansQuery(trackId, page, size)
            return instance.apolloClient.queryFlowNotNull(f) {
                // A null track, fans or fragment all end here, with the raw response text kept for
                // diagnosis.
                it.track?.fans?.pageFanFragment ?: throw ParsingException.decodingException(
                    it.toString(),
                    "getTrackFans is null"
                )
            }
        }

        fun getAlbumFansFlow(
            albumId: String,
            page: Int,
            size: Int,
        ): Flow<PageFanFragment> {
            val f = GetAlbumFansQuery(albumId, page, size)
            return instance.apolloClient.queryFlowNotNull(f) {
                it.album?.fans?.pageFanFragment ?: throw ParsingException.decodingException(
                    it.toString(),
                    "pageFanFragment is null"
                )
            }
        }

        fun getSoundKitFansFlow(
            soundKitId: String,
            page: Int,
            size: Int,
        ): Flow<PageFanFragment> {
            val f = GetSoundKitFansQuery(soundKitId, page, size)
            return instance.apolloClient.queryFlowNotNull(f) {
                it.soundKit?.fans?.pageFanFragment ?: throw ParsingException.decodingException(
                    it.toString(),
                    "pageFanFragment is null"
                )
            }
        }
    }

    private object Holder {

        val INSTANCE = FansRequestsApollo()
    }
}
