/*
 * Wraps the rights-scan GraphQL queries and mutations in RxJava Singles. Callers build a Params
 * object with a configuration lambda, and its getAssetFilters or getCopiesFilters methods turn the
 * plain Kotlin fields into the generated filter input types. Each companion method then builds an
 * Apollo call on the shared client, hands it to ApolloSingleRx with a
 * ResponseApolloCallbackSingleRx handler, subscribes on the IO scheduler and maps the response
 * data down to a single generated fragment. Every method reaches the client through the one lazily
 * created instance, so callers never construct this class.
 */
package com.galvoto.api.rightsscan

import android.os.Parcel
import android.os.Parcelable
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.PageRsCopiesFragment
import com.galvoto.fragment.PageRsTracksFragment
import com.galvoto.fragment.PageScanAssetFragment
import com.galvoto.fragment.RsCopyFragment
import com.galvoto.fragment.RsPlatformFragment
import com.galvoto.fragment.RsProductInfoFragment
import com.galvoto.fragment.RsTrackFragment
import com.galvoto.fragment.ScanAssetFragment
import com.galvoto.rightsscan.GetProductInfoQuery
import com.galvoto.rightsscan.GetRightsScanAssetsQuery
import com.galvoto.rightsscan.GetRightsScanTracksQuery
import com.galvoto.rightsscan.GetRsCopiesQuery
import com.galvoto.rightsscan.GetRsPlatformsQuery
import com.galvoto.rightsscan.GetRsTrackQuery
import com.galvoto.rightsscan.GetScanAssetQuery
import com.galvoto.rightsscan.GetScanCopyQuery
import com.galvoto.rightsscan.PostAddScanAssetMutation
import com.galvoto.rightsscan.PostDeleteScanAssetMutation
import com.galvoto.rightsscan.PostEnableScanAssetTrackingMutation
import com.galvoto.rightsscan.PostUpdateScanAssetMutation
import com.galvoto.type.DateRangeInput
import com.galvoto.type.NumericRangeInput
import com.galvoto.type.RmAssetInput
import com.galvoto.type.RmAssetsListFilterInput
import com.galvoto.type.RmCopiesListFilterInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Date

class RightsScanRequestsApollo private constructor() {

    /**
     * Read from APIWrapper on every access rather than stored, so each request uses whatever
     * client APIWrapper currently holds.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * The lambda is kept so the object can be rebuilt from a parcel by running it again; pointer,
     * limit and searchKeyword used below are inherited from SearchSuperParams.
     */
    class Params(private val init: Params.() -> Unit) : SearchSuperParams(), Parcelable {

        /**
         * The properties are declared above the init block so their defaults are assigned first;
         * the init lambda then overrides them, and moving the init block above them would let the
         * defaults overwrite the caller's values.
         */
        var assetStatusFilters: List<String> = listOf()
        /**
         * Each Pair is read as first then second when turned into a range input; null means the
         * filter is sent as an absent value.
         */
        var amountOfCopiesRange: Pair<Int, Int>? = null
        var durationRange: Pair<Int, Int>? = null
        var productionDateRange: Pair<Date, Date>? = null
        var platforms: List<String> = listOf()
        var viewsRange: Pair<Int, Int>? = null
        var commentsRange: Pair<Int, Int>? = null
        var sharesRange: Pair<Int, Int>? = null
        var likesRange: Pair<Int, Int>? = null
        var uploadDateRange: Pair<Date, Date>? = null
        var assets: List<String> = listOf()
        var matchCategory: List<String> = listOf()
        var copyPercentageRange: Pair<Double, Double>? = null
        var assetPercentageRange: Pair<Double, Double>? = null

        companion object {
            /**
             * Usage example: build { assetStatusFilters = listOf("A"); durationRange = 10 to 60 }
             * sets only those two fields and leaves the rest at their defaults.
             */
            fun build(init: Params.() -> Unit) = Params(init)

            @JvmField
            val CREATOR = object : Parcelable.Creator<Params> {
                // Rebuilds the object by running the saved lambda again, so only state that the
                // lambda assigns is restored.
                override fun createFromParcel(parcel: Parcel) =
                        Params(parcel.readSerializable() as Params.() -> Unit)

                override fun newArray(size: Int) = arrayOfNulls<Params>(size)
            }
        }

        init {
            init()
        }

        /**
         * Range fields that are null become Input.optional(null), while lists are always sent,
         * even when empty. For example, amountOfCopiesRange = 2 to 10 becomes
         * NumericRangeInput(optional(2), optional(10)).
         */
        fun getAssetFilters(): Input<RmAssetsListFilterInput> {
            return Input.optional(
                    RmAssetsListFilterInput(
                            amountOfCopiesRange = Input.optional(amountOfCopiesRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            durationRange = Input.optional(durationRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            productionDateRange = Input.optional(productionDateRange?.let { DateRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            searchString = Input.optional(searchKeyword),
                            statuses = Input.optional(assetStatusFilters)
                    )
            )
        }

        /**
         * Reuses durationRange from the asset filters as the copies duration filter. The Double
         * percentage ranges are wrapped the same way as the Int ranges, and uploadDateRange
         * becomes a DateRangeInput.
         */
        fun getCopiesFilters(): Input<RmCopiesListFilterInput> {
            return Input.optional(
                    RmCopiesListFilterInput(
                            assetPercentageMatch = Input.optional(assetPercentageRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            assets = Input.optional(assets),
                            commentsCount = Input.optional(commentsRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            copyPercentageMatch = Input.optional(copyPercentageRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            duration = Input.optional(durationRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            likesCount = Input.optional(likesRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            matchCategory = Input.optional(matchCategory),
                            platforms = Input.optional(platforms),
                            search = Input.optional(searchKeyword),
                            shareCount = Input.optional(sharesRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            uploadDate = Input.optional(uploadDateRange?.let { DateRangeInput(Input.optional(it.first), Input.optional(it.second)) }),
                            viewsCount = Input.optional(viewsRange?.let { NumericRangeInput(Input.optional(it.first), Input.optional(it.second)) })
                    )
            )
        }

        override fun describeContents() = 0

        // Only the init block is parcelled; the filters are rebuilt by running it again.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(init as Serializable)
        }

    }

    companion object {

        private const val TAG = "RIGHTS_MAN_REQ_APOLLO"

        /**
         * The lazy delegate together with the Holder object gives one instance, created on first
         * use by any request method.
         */
        private val instance: RightsScanRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * The result is one page of assets, filtered by getAssetFilters and paged by
         * params.pointer then params.limit, matching the query constructor's argument order.
         */
        fun getAssetsList(params: Params): Single<PageScanAssetFragment> {
            return ApolloSingleRx.Builder<GetRightsScanAssetsQuery.Data>()
                    .setRequest(
                            instance
                                    .apolloClient
                                    .query(GetRightsScanAssetsQuery(params.pointer, params.limit, params.getAssetFilters()))
                                    .toBuilder()
                                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                    .build()
                    )
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // If any link in this chain is null, the mapper returns null, and RxJava 2
                        // reports that as an error on the Single instead of emitting a value.
                        it.listScanAssets?.fragments?.pageScanAssetFragment
                    }
        }

        /**
         * Paged by pointer and limit only; no filters are sent and no cache policy is set here, so
         * the client's default policy applies.
         */
        fun getRsTracks(params: Params): Single<PageRsTracksFragment> {
            return ApolloSingleRx.Builder<GetRightsScanTracksQuery.Data>()
                    .setRequest(
                            instance
                                    .apolloClient
                                    .query(GetRightsScanTracksQuery(params.pointer, params.limit))
                    )
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The page sits three levels deep, under member, then inventory, then
                        // tracks; a null at any level ends the Single with an error.
                        it.member?.inventory?.tracks?.fragments?.pageRsTracksFragment
                    }
        }

        /**
         * Fetches one asset by id with the client's default cache policy.
         */
        fun getScanAsset(assetId: String): Single<ScanAssetFragment> {
            return ApolloSingleRx.Builder<GetScanAssetQuery.Data>()
                    .setRequest(
                            instance
                                    .apolloClient
                                    .query(GetScanAssetQuery(assetId))
                    )
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.findScanAsset?.fragments?.scanAssetFragment
                    }
        }

        /**
         * Takes no arguments and returns the product info fragment.
         */
        fun getProductInfo(): Single<RsProductInfoFragment> {
            return ApolloSingleRx.Builder<GetProductInfoQuery.Data>()
                    .setRequest(instance.apolloClient.query(GetProductInfoQuery()))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.rmProductInfo?.fragments?.rsProductInfoFragment
                    }
        }

        /**
         * Fetches one track by id, following the same build, subscribe and map steps as
         * getScanAsset.
         */
        fun getRsTrack(trackId: String): Single<RsTrackFragment> {
            return ApolloSingleRx.Builder<GetRsTrackQuery.Data>()
                    .setRequest(instance.apolloClient.query(GetRsTrackQuery(trackId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.track?.fragments?.rsTrackFragment
                    }

        }

        /**
         * Unlike getAssetsList, the query takes limit before pointer, so swapping these arguments
         * would send the page size as the cursor.
         */
        fun getCopiesList(params: Params): Single<PageRsCopiesFragment> {
            return ApolloSingleRx.Builder<GetRsCopiesQuery.Data>()
                    .setRequest(instance.apolloClient.query(GetRsCopiesQuery(params.limit, params.pointer, params.getCopiesFilters()))
                            .toBuilder()
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                            .build()
                    )
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.listScanCopies?.fragments?.pageRsCopiesFragment
                    }
        }

        /**
         * The outer list may be null, and so may each entry in it. Entries whose fragment is
         * missing stay in the list as nulls, so the list keeps the same length and order as the
         * response.
         */
        fun getRsPlatforms(): Single<List<RsPlatformFragment?>?> {
            return ApolloSingleRx.Builder<GetRsPlatformsQuery.Data>()
                    .setRequest(instance.apolloClient.query(GetRsPlatformsQuery())
                            .toBuilder()
                            .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                            .build())
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A null outer list makes the mapper return null, which ends the Single
                        // with an error despite the nullable return type.
                        it.listScanAssetPlatforms?.map {
                            return@map it?.fragments?.rsPlatformFragment
                        }
                    }
        }

        /**
         * Fetches one copy by id and unwraps it to its fragment.
         */
        fun getScanCopy(copyId: String): Single<RsCopyFragment> {
            return ApolloSingleRx.Builder<GetScanCopyQuery.Data>()
                    .setRequest(instance.apolloClient.query(GetScanCopyQuery(copyId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.findScanCopy?.fragments?.rsCopyFragment }
        }

        /**
         * The mutation takes no input, and the mapper returns the newly added asset's fragment.
         */
        fun createScanAsset(): Single<ScanAssetFragment> {
            return ApolloSingleRx.Builder<PostAddScanAssetMutation.Data>()
                    .setRequest(instance.apolloClient.mutate(PostAddScanAssetMutation()))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.addScanAsset?.fragments?.scanAssetFragment
                    }
        }

        /**
         * The query constructor takes the asset input first and then the id, the reverse of this
         * method's parameter order.
         */
        fun updateScanAsset(assetId: String, asset: RmAssetInput): Single<ScanAssetFragment> {
            return ApolloSingleRx.Builder<PostUpdateScanAssetMutation.Data>()
                    .setRequest(instance.apolloClient.mutate(PostUpdateScanAssetMutation(asset, assetId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.updateScanAsset?.fragments?.scanAssetFragment }
        }

        /**
         * The declared result is nullable, but a null fragment still makes the RxJava 2 mapper
         * fail instead of emitting null.
         */
        fun enableScanAssetTracking(assetId: String): Single<ScanAssetFragment?> {
            return ApolloSingleRx.Builder<PostEnableScanAssetTrackingMutation.Data>()
                    .setRequest(instance.apolloClient.mutate(PostEnableScanAssetTrackingMutation(assetId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.enableScanAssetTracking?.fragments?.scanAssetFragment }
        }

        /**
         * Emits the deleteScanAsset field of the mutation result as is.
         */
        fun deleteScanAsset(assetId: String): Single<Boolean> {
            return ApolloSingleRx.Builder<PostDeleteScanAssetMutation.Data>()
                    .setRequest(instance.apolloClient.mutate(PostDeleteScanAssetMutation(assetId)))
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.deleteScanAsset }
        }
    }

    /**
     * The JVM initialises this object on first access, which creates the single instance that the
     * lazy property above reads.
     */
    private object Holder {
        val INSTANCE = RightsScanRequestsApollo()
    }
}
