/*
 * Exposes the publishing GraphQL operations as RxJava streams: the agreement, publishing tracks,
 * the performance rights organisation list and IPI number checks. Each companion function builds a
 * query, mutation or subscription on the client reached through the private singleton. It wraps
 * that operation with an Apollo Rx builder and response handler and subscribes on the io
 * scheduler. It then maps the response data down to one fragment or value. Queries force
 * NETWORK_ONLY on the HTTP cache, while mutations set no cache policy. Params and SearchParams are
 * request parameter holders configured through a builder lambda.
 */
package com.galvoto.api.publishing

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloObservableRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ApolloSingleWithErrorsRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackObservableRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseWithErrorsApolloCallbackSingleRx
import com.galvoto.api.common.extensions.toValidData
import com.galvoto.fragment.AgreementFragment
import com.galvoto.fragment.PagePublishingTrackFragment
import com.galvoto.fragment.PublishingTrackFragment
import com.galvoto.fragment.SlicePublishingTrackFragment
import com.galvoto.publishing.DeletePublishingTrackMutation
import com.galvoto.publishing.GetAgreementQuery
import com.galvoto.publishing.GetProListQuery
import com.galvoto.publishing.GetPublishingTrackQuery
import com.galvoto.publishing.GetPublishingTracksQuery
import com.galvoto.publishing.IsIPINumberValidQuery
import com.galvoto.publishing.PostAttachIdImageToPublishingAgreementMutation
import com.galvoto.publishing.PostCreatePublishingTrackMutation
import com.galvoto.publishing.PostDetachIdImageToPublishingAgreementMutation
import com.galvoto.publishing.PostGenerateAgreementMutation
import com.galvoto.publishing.PostPublishPublishingTrackMutation
import com.galvoto.publishing.PostUpdatePublishingAgreementMutation
import com.galvoto.publishing.PostUpdatePublishingTrackMutation
import com.galvoto.publishing.PublishingAgreementSubscription
import com.galvoto.publishing.SearchPublishingTracksQuery
import com.galvoto.type.DealInput
import com.galvoto.type.PublishingStatus
import com.galvoto.type.PublishingTrackInput
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so the only instance is the one made by Holder and reached through
 * the companion's instance property.
 */
class PublishingRequestsApollo private constructor() {

    /**
     * Custom getter with no backing field, so each access reads whatever apolloClientV2
     * APIWrapper.API holds at that moment.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * The only primary-constructor property is the lambda, so the generated equals, hashCode and
     * toString cover the lambda and not trackId or status.
     */
    data class Params(private val init: (Params.() -> Unit)) : SuperParams() {
        /**
         * Property initializers and init blocks run in textual order. These defaults are therefore
         * assigned before the init block calls the lambda, and the lambda's assignments win. If
         * the init block were moved above these declarations, the defaults would overwrite
         * whatever the lambda set.
         */
        var trackId: String = ""
        /**
         * Stays ARCHIVED unless the builder lambda assigns another status.
         */
        var status: PublishingStatus = PublishingStatus.ARCHIVED
        init {
            init()
        }
        companion object {
            /**
             * Params.build { trackId = "t1" } constructs the object and runs the block against it,
             * so trackId is "t1" and status keeps ARCHIVED.
             */
            fun build(init: Params.() -> Unit): Params = Params(init)
        }
    }

    /**
     * Declares no fields of its own. The search call reads searchKeyword, pointer and limit
     * inherited from SearchSuperParams, and the lambda sets them during construction.
     */
    class SearchParams(private val init: (SearchParams.() -> Unit)) : SearchSuperParams() {
        init {
            init()
        }
        companion object {
            fun build(init: SearchParams.() -> Unit): SearchParams = SearchParams(init)
        }
    }

    companion object {

        private const val TAG = "PUBLISHING_REQ_APOLLO"

        /**
         * The lazy delegate defers touching Holder until the first companion call needs the
         * client. Holder's INSTANCE is then created once by JVM class initialisation.
         */
        private val instance: PublishingRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Events whose payload has no deal or no agreement fragment are skipped, since the stream
         * cannot carry null items. Callers receive only events that carry a fragment.
         */
        fun subscribePublishingAgreement(accessToken: String): Observable<AgreementFragment?> {
            // The filter and the map walk the same subscribeDeal path, so any change to one must
            // be made to the other. Otherwise a null could reach the map and fail the stream. The
            // access token travels as an operation variable of the subscription, not as a header
            // set here.
            return ApolloObservableRx.Builder<PublishingAgreementSubscription.Data>()
                    .setRequest(instance.apolloClient.subscribe(PublishingAgreementSubscription(accessToken)))
                    .setResponseHandler({ ResponseApolloCallbackObservableRx(it) })
                    .build().subscribeOn(Schedulers.io())
                    .filter { it.subscribeDeal?.fragments?.agreementFragment != null }
                    .map { it.subscribeDeal?.fragments?.agreementFragment }
        }

        fun getPublishingAgreement(): Single<AgreementFragment?> {
            // NETWORK_ONLY sends every call to the server and ignores the HTTP cache. If
            // publishingDeal or its fragment is absent, the mapper returns null. RxJava 2 delivers
            // that as an error signal rather than as a null success.
            return ApolloSingleRx.Builder<GetAgreementQuery.Data>()
                    .setRequest(instance.apolloClient
                            .query(GetAgreementQuery())
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build().subscribeOn(Schedulers.io())
                    .map { it.publishingDeal?.fragments?.agreementFragment }
        }

        /**
         * Turns the organisation list into key/value pairs and returns an empty list when the
         * server sends no list at all.
         */
        fun getProList(): Single<List<Pair<String, String>>> {
            return ApolloSingleRx.Builder<GetProListQuery.Data>()
                    .setRequest(instance.apolloClient
                            .query(GetProListQuery())
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.performanceRightOrganisations
                                ?.mapNotNull {
                                    // Entries with a null element, null fragments or a null
                                    // stringPairFragment leave fragment null here. The key check
                                    // on the next line then drops them.
                                    val fragment = it?.fragments?.stringPairFragment
                                    // Each return@mapNotNull null leaves only this lambda,
                                    // dropping the entry. For example, entries (A,B), (C,null) and
                                    // (null,D) give the list [(A,B)].
                                    Pair(fragment?.key ?: return@mapNotNull null, fragment.value ?: return@mapNotNull null)
                                }
                                ?: emptyList()
                    }
        }

        /**
         * A null searchKeyword is sent as an empty string. The argument order keyword, pointer,
         * limit must match the generated query constructor.
         */
        fun searchPublishingTracks(params: SearchParams): Single<SlicePublishingTrackFragment?> {
            return ApolloSingleRx.Builder<SearchPublishingTracksQuery.Data>()
                    .setRequest(instance.apolloClient
                            .query(SearchPublishingTracksQuery(
                                    params.searchKeyword ?: "",
                                    params.pointer,
                                    params.limit))
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A missing queryPublishingTracks or slice fragment yields a null from the
                        // mapper, which RxJava 2 surfaces as an error.
                        it.queryPublishingTracks?.fragments?.slicePublishingTrackFragment
                    }
        }

        /**
         * Reads only limit and pointer from Params; trackId and status are not sent. The order
         * here is limit then pointer, the reverse of the search call, and it must match
         * GetPublishingTracksQuery's constructor.
         */
        fun getPublishingTracks(params: Params): Single<PagePublishingTrackFragment?> {
            return ApolloSingleRx.Builder<GetPublishingTracksQuery.Data>()
                    .setRequest(instance.apolloClient
                            .query(GetPublishingTracksQuery(
                                    params.limit,
                                    params.pointer))
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.publishingTracks?.fragments?.pagePublishingTrackFragment
                    }
        }

        /**
         * Fetches one track by id from the network each time, bypassing the HTTP cache.
         */
        fun getPublishingTrack(publishingTrackId: String) : Single<PublishingTrackFragment?> {
            return ApolloSingleRx.Builder<GetPublishingTrackQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetPublishingTrackQuery(publishingTrackId))
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.publishingTrack?.fragments?.publishingTrackFragment }
        }


        /**
         * Validity is decided by the server; no format check is done on ipiNumber before sending.
         */
        fun isIPINumberValid(ipiNumber: String): Single<Boolean> {
            return ApolloSingleRx.Builder<IsIPINumberValidQuery.Data>()
                    .setRequest(instance.apolloClient
                            .query(IsIPINumberValidQuery(ipiNumber))
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The boolean flag from the response becomes the emitted value.
                        it.validIpiNumber
                    }
        }

        /**
         * Mutations go through mutate and carry no HTTP cache policy, unlike the queries above.
         * The created track is read back from addPublishingTrack.
         */
        fun postCreateTrack(publishingTrackInput: PublishingTrackInput) : Single<PublishingTrackFragment?> {
            return ApolloSingleRx.Builder<PostCreatePublishingTrackMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostCreatePublishingTrackMutation(publishingTrackInput)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.addPublishingTrack?.fragments?.publishingTrackFragment }
        }

        /**
         * Uses the with-errors builder and handler, so GraphQL errors arrive alongside the data in
         * a pair instead of only as a failure.
         */
        fun postUpdateTrack(publishingTrackId: String, publishingTrackInput: PublishingTrackInput): Single<Pair<PublishingTrackFragment?, List<Error>?>> {
            return ApolloSingleWithErrorsRx.Builder<PostUpdatePublishingTrackMutation.Data>()
                    .setRequest(instance.apolloClient
                            .mutate(PostUpdatePublishingTrackMutation(publishingTrackId, publishingTrackInput)))
                    .setResponseHandler { ResponseWithErrorsApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // it.first is the response data. The track fragment is pulled out of
                        // savePublishingTrack and handed to toValidData, which yields the
                        // fragment-and-errors pair this function returns.
                        it.toValidData(it.first?.savePublishingTrack?.fragments?.publishingTrackFragment)
                    }
        }

        /**
         * Saves the deal from dealInput and emits the agreement fragment returned by
         * savePublishingDeal.
         */
        fun postUpdateAgreement(dealInput: DealInput) : Single<AgreementFragment?> {
            return ApolloSingleRx.Builder<PostUpdatePublishingAgreementMutation.Data>()
                    .setRequest(instance.apolloClient
                            .mutate(PostUpdatePublishingAgreementMutation(dealInput)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.savePublishingDeal?.fragments?.agreementFragment }
        }

        /**
         * Attaches the asset with this id as the agreement's ID image, and emits the updated
         * agreement from the mutation's response.
         */
        fun postAttachIdImageToPublishingAgreement(assetId : String) : Single<AgreementFragment?> {
            return ApolloSingleRx.Builder<PostAttachIdImageToPublishingAgreementMutation.Data>()
                    .setRequest(instance.apolloClient
                            .mutate(PostAttachIdImageToPublishingAgreementMutation(assetId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.attachPublishingDealIdImageAsset?.fragments?.agreementFragment }
        }

        /**
         * Mirrors the attach call with the detach mutation and reads the agreement from
         * detachPublishingDealIdImageAsset.
         */
        fun postDetachIdImageToPublishingAgreement(assetId : String) : Single<AgreementFragment?> {
            return ApolloSingleRx.Builder<PostDetachIdImageToPublishingAgreementMutation.Data>()
                    .setRequest(instance.apolloClient
                            .mutate(PostDetachIdImageToPublishingAgreementMutation(assetId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.detachPublishingDealIdImageAsset?.fragments?.agreementFragment }
        }

        /**
         * callbackUrl is passed to the server as a mutation variable. The agreement with the
         * generated contract comes back in generatePublishingDealContract.
         */
        fun postGenerateAgreement(callbackUrl : String) : Single<AgreementFragment?> {
            return ApolloSingleRx.Builder<PostGenerateAgreementMutation.Data>()
                    .setRequest(instance.apolloClient
                            .mutate(PostGenerateAgreementMutation(callbackUrl)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.generatePublishingDealContract?.fragments?.agreementFragment }
        }

        /**
         * Emits the id it was given instead of anything from the response data, so a caller learns
         * which track was removed once the mutation completes without error.
         */
        fun deletePublishingTrack(publishingTrackId : String): Single<String?> {
            return ApolloSingleRx.Builder<DeletePublishingTrackMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(DeletePublishingTrackMutation(publishingTrackId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { publishingTrackId }
        }

        /**
         * Publishes the track and emits the updated fragment from publishPublishingTrack.
         */
        fun postPublishTrack(publishingTrackId: String) : Single<PublishingTrackFragment?> {
            return ApolloSingleRx.Builder<PostPublishPublishingTrackMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostPublishPublishingTrackMutation(publishingTrackId)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.publishPublishingTrack?.fragments?.publishingTrackFragment }
        }
    }

    /**
     * Holds the single instance; the object is initialised by the JVM on first access, which the
     * lazy instance property triggers.
     */
    private object Holder { val INSTANCE = PublishingRequestsApollo() }
}
