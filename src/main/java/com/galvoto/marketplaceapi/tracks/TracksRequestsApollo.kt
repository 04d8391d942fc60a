/*
 * Fetches marketplace track data over GraphQL and returns each query as an RxJava Single. Static
 * companion functions reach a lazily created singleton, whose client property reads APIWrapper's
 * client on every access. Each response is narrowed to one fragment, and a null fragment throws
 * ParsingException inside the mapping lambda. Favourite-track pages also pass their track ids to
 * MarketplaceApiWrapper before being emitted.
 */
package com.galvoto.marketplaceapi.tracks

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.GetFavoritesTracksQuery
import com.galvoto.GetLicensesFromTrackQuery
import com.galvoto.GetPublishTrackQuery
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.fragment.PageTracksFragment
import com.galvoto.fragment.TrackFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

class TracksRequestsApollo private constructor() {

    companion object {
        private val TAG = "TRACKS_REQ_APOLLO"

        /**
         * Delegating to Holder means the instance is built only on the first request.
         */
        private val instance: TracksRequestsApollo by lazy {
            Holder.INSTANCE
        }

        fun getTrack(trackId: String): Single<TrackFragment> {

            return instance.apolloClient.querySingleRx2(GetPublishTrackQuery(trackId)) {
                it.track?.trackFragment ?: throw ParsingException.decodingException("$it", "TrackFragment is null")
            }
        }


        fun getTrackLicenses(trackId: String, page : Int = 0, size : Int = 50): Single<Pair<String,PageSimpleContractFragment>> {
            // Both values are non-null Ints, so they are always present; note that size is passed
            // before page.
            return instance.apolloClient.querySingleRx2(GetLicensesFromTrackQuery(trackId,  Optional.presentIfNotNull(size),  Optional.presentIfNotNull(page) )) {
                val data = it.track?.attachedContracts?.pageSimpleContractFragment ?: throw ParsingException.decodingException("$it", "track.attachedContractsEnabled is null")
                // A track without a profile or memberId yields an empty string rather than an
                // error.
                val memberId : String = it.track?.profile?.memberId ?: ""
                memberId to data
            }

        }




        fun getFavoriteTracks(page : Int = 0, size : Int= 20) : Single<PageTracksFragment> {

            return instance
                .apolloClient
                .querySingleRx2(GetFavoritesTracksQuery(page, size)) {
                        it.favoriteTracks?.pageTracksFragment  ?: throw ParsingException.decodingException("$it", "track.getFavoriteTracks is null")
                }.map {
                    // Null content or null entries are skipped, so a page with no content sends an
                    // empty list.
                    val ids = it.content?.mapNotNull { it?.trackFragment?.id } ?: listOf()
                    // Called only for its side effect; the page is emitted unchanged.
                    MarketplaceApiWrapper.applyPurchasedVerifiedItems(ids)
                    it
                }



        }
    }

    data class Params(private val init: (Params).() -> Unit) : SearchSuperParams() {
        var trackId: String = ""
        var filters: MutableMap<String, String> = mutableMapOf()

        /**
         * Runs after the property initialisers, so build { trackId = "42" } overrides the default
         * of "" while filters stays an empty map.
         */
        init {
            this.init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }


    private val apolloClient: ApolloClient
        get() {
            return APIWrapper.API.apolloClient
        }

    private object Holder {
        val INSTANCE = TracksRequestsApollo()
    }


}
