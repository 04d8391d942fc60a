/*
 * Wraps the negotiation and track request calls in RxJava Singles and maps raw responses into
 * NegotiationOffer or TrackNegotiation models. List calls map with initWithSafe and mapNotNull, so
 * items that fail to map are dropped. Single-item calls map with initWith instead. Each call runs
 * on whatever params it is given, and only fetchDataAsyncSingle reads the constructor params.
 */
package com.galvoto.negotiations.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.negotiations.NegotiationsRequests
import com.galvoto.api.negotiations.requests.CancelRequest
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.negotiations.models.TrackNegotiation

import io.reactivex.rxjava3.core.Single

class NegotiationStore(
    override val params: TracksRequests.Params? = null,
    override var pagination: Pagination? = null,
    override var testingMethod: String? = null
) : StoreCallbacks<TrackNegotiation, TracksRequests.Params>,
    NegotiationStoreCallbacks {

    /**
     * With null params this returns an empty list at once, without making any request.
     */
    override fun fetchDataAsyncSingle(): Single<List<TrackNegotiation>> {
        return params?.let {
            TracksRequests.getNegotiationTracks(it)
                    .map { list -> list.mapNotNull { TrackNegotiation.initWithSafe(it) } }

        } ?: Single.just(emptyList())
    }

    override fun getOffers(params: NegotiationsRequests.Params): Single<List<NegotiationOffer>> {
        return NegotiationsRequests.getOffers(params)
            .map { list -> list.mapNotNull { NegotiationOffer.initWithSafe(it) } }
    }

    /**
     * If initWith throws, map ends the Single with an error rather than emitting a value.
     */
    fun getOffer(params: NegotiationsRequests.Params): Single<NegotiationOffer> {
        return NegotiationsRequests.getOffer(params)
            .map { NegotiationOffer.initWith(it) }
    }

    fun create(params: NegotiationsRequests.Params): Single<NegotiationOffer> {
        return NegotiationsRequests.create(params)
            .map { NegotiationOffer.initWith(it) }
    }

    fun accept(params: NegotiationsRequests.Params): Single<NegotiationOffer> {
        return NegotiationsRequests.accept(params)
            .map { NegotiationOffer.initWith(it) }
    }

    fun counter(params: NegotiationsRequests.Params): Single<NegotiationOffer> {
        return NegotiationsRequests.counter(params)
            .map { NegotiationOffer.initWith(it) }
    }

    /**
     * Unlike the other calls, this one builds its own request params, holding only a CancelRequest
     * made from orderId and reason.
     */
    fun cancel(orderId: Int, reason: String): Single<NegotiationOffer> {
        return NegotiationsRequests.cancel(NegotiationsRequests.Params.build {
            cancelRequest = CancelRequest(orderId, reason)
        })
            .map { NegotiationOffer.initWith(it) }
    }

    /**
     * This takes SingleParams and ignores the store's own params.
     */
    fun getTrack(params: TracksRequests.SingleParams): Single<TrackNegotiation> {
        return TracksRequests.getNegotiationTrack(params)
            .map { TrackNegotiation.initWith(it) }
    }

    companion object {
        const val TAG = "NEGOTIATION_STORE"
    }
}
