/*
 * Wraps the contract GraphQL queries and mutations in RxJava Singles that callers reach through
 * the companion object. Every method follows the same path. It builds an Apollo query or mutation
 * from plain arguments or from one of the builder-style parameter classes at the bottom. It passes
 * that to an ApolloSingleRx builder with a ResponseApolloCallbackSingleRx handler, subscribes on
 * the IO scheduler, and maps the response data down to one fragment or value. All calls share one
 * lazily created instance whose only job is to reach the current Apollo client.
 */
package com.galvoto.api.licenses

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.contracts.GetInventoryContractFormQuery
import com.galvoto.contracts.GetInventoryContractReviewQuery
import com.galvoto.contracts.GetInventoryContractsQuery
import com.galvoto.contracts.GetItemContractsQuery
import com.galvoto.contracts.PostCreateContractByCategoryMutation
import com.galvoto.contracts.PostCreateContractByInputMutation
import com.galvoto.contracts.PostDeleteContractMutation
import com.galvoto.contracts.PostFeatureContractMutation
import com.galvoto.contracts.PostPublishContractMutation
import com.galvoto.contracts.PostRestoreContractMutation
import com.galvoto.contracts.PostUpdateAttachContractMutation
import com.galvoto.contracts.PostUpdateContractMutation
import com.galvoto.fragment.ContractFormFragment
import com.galvoto.fragment.InventoryContractFormFragment
import com.galvoto.fragment.InventoryContractReviewFragment
import com.galvoto.fragment.PageInventoryContractReviewFragment
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractInput
import com.galvoto.type.ContractStatus
import com.galvoto.type.ContractType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor means the only instance is the one Holder creates, and the companion
 * methods reach it through the instance property.
 */
class ContractsRequestsApollo private constructor() {

    /**
     * This is a getter, not a stored field, so each request uses whatever client
     * APIWrapper.API.apolloClientV2 returns at the moment the request is built.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * As a nested object, Holder is initialized by the JVM only when it is first touched, which
     * creates the single instance.
     */
    private object Holder {
        val INSTANCE = ContractsRequestsApollo()
    }

    companion object {
        private const val TAG = "LICENSES_REQUESTS_APOLLO"

        /**
         * The lazy delegate adds a second layer over Holder: the first request method to run
         * triggers Holder's setup, and every later call reuses the same object.
         */
        private val instance: ContractsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Requests one page of inventory contracts. The query gets pointer, limit and type from
         * Params, plus filters wrapped in Input.optional. The mapper walks contracts, fragments
         * and the page fragment with safe calls. Under RxJava 2 a null at any step makes map fail
         * the Single with a NullPointerException instead of emitting.
         */
        fun getInventoryContracts(
            params: Params
        ): Single<PageInventoryContractReviewFragment> {
            return ApolloSingleRx.Builder<GetInventoryContractsQuery.Data>().apply {
                setRequest(
                    instance.apolloClient.query(
                        GetInventoryContractsQuery(
                            params.pointer,
                            params.limit,
                            params.type,
                            Input.optional(params.filters)
                        )
                    )
                )
                // Every method here sets this handler after setRequest. How responses and errors
                // reach the Single is decided inside ResponseApolloCallbackSingleRx.
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.contracts?.fragments?.pageInventoryContractReviewFragment }
        }

        /**
         * Fetches the contracts tied to one item, grouped under four Post keys. It passes 100 as
         * the query's second argument, and NETWORK_ONLY skips the HTTP cache so each call goes to
         * the server.
         */
        fun getItemContracts(
            itemId: String
        ): Single<Map<String, List<ContractFormFragment>>> {
            return ApolloSingleRx.Builder<GetItemContractsQuery.Data>().apply {
                setRequest(
                    instance.apolloClient
                        .query(GetItemContractsQuery(itemId, 100))
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { r ->
                    mapOf(
                        Post.FREE to (r.free?.fragments?.pageContractFormFragment
                            ?.content
                            ?.mapNotNull { it?.fragments?.contractFormFragment }
                            ?: emptyList()),
                        Post.SONG to (r.song?.fragments?.pageContractFormFragment
                            ?.content
                            ?.mapNotNull { it?.fragments?.contractFormFragment }
                            ?: emptyList()),
                        Post.EXCLUSIVE to (r.exclusive?.fragments?.pageContractFormFragment
                            ?.content
                            ?.mapNotNull { it?.fragments?.contractFormFragment }
                            ?: emptyList()),
                        Post.REGULAR to (r.regular?.fragments?.pageContractFormFragment
                            ?.content
                            ?.mapNotNull { it?.fragments?.contractFormFragment }
                            ?: emptyList())
                    )
                }
        }

        /**
         * Loads one contract in its form shape, with NETWORK_ONLY so the HTTP cache is skipped. A
         * null contract or fragment fails the Single through map.
         */
        fun getInventoryContractForm(
            contractId: String
        ): Single<InventoryContractFormFragment> {
            return ApolloSingleRx.Builder<GetInventoryContractFormQuery.Data>().apply {
                setRequest(
                    instance.apolloClient
                        .query(GetInventoryContractFormQuery(contractId))
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.contract?.fragments?.inventoryContractFormFragment }
        }

        /**
         * Same as getInventoryContractForm, but it selects the review fragment of the contract.
         */
        fun getInventoryContractReview(
            contractId: String
        ): Single<InventoryContractReviewFragment> {
            return ApolloSingleRx.Builder<GetInventoryContractReviewQuery.Data>().apply {
                setRequest(
                    instance.apolloClient
                        .query(GetInventoryContractReviewQuery(contractId))
                        .toBuilder().httpCachePolicy(HttpCachePolicy.NETWORK_ONLY).build()
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.contract?.fragments?.inventoryContractReviewFragment }
        }


        /**
         * Reads only crudParams.contract, so contractID may stay unset here. Like the other
         * mutations, it sets no HTTP cache policy.
         */
        fun createContractByInput(
            crudParams: CRUDParams
        ): Single<InventoryContractFormFragment> {
            return ApolloSingleRx.Builder<PostCreateContractByInputMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostCreateContractByInputMutation(crudParams.contract)
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.addContract?.fragments?.inventoryContractFormFragment }
        }

        /**
         * The server creates the contract from category and type alone, with no ContractInput. The
         * new contract comes back as a form fragment.
         */
        fun createContractByCategory(
            category: ContractCategory,
            type: ContractType
        ): Single<InventoryContractFormFragment> {
            return ApolloSingleRx.Builder<PostCreateContractByCategoryMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostCreateContractByCategoryMutation(category, type)
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.createContract?.fragments?.inventoryContractFormFragment }
        }

        /**
         * Reads both contractID and contract, so both lateinit fields must be assigned in the
         * builder, or reading them throws UninitializedPropertyAccessException.
         */
        fun updateContract(crudParams: CRUDParams): Single<InventoryContractFormFragment> {
            return ApolloSingleRx.Builder<PostUpdateContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostUpdateContractMutation(
                            crudParams.contractID,
                            crudParams.contract
                        )
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.updateContract?.fragments?.inventoryContractFormFragment }
        }

        /**
         * Reads only contractID. It emits the deleteContract string from the response unchanged;
         * if that string is null, map fails the Single.
         */
        fun deleteContract(crudParams: CRUDParams): Single<String> {
            return ApolloSingleRx.Builder<PostDeleteContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostDeleteContractMutation(crudParams.contractID)
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.deleteContract }
        }

        /**
         * Unlike create and update, this returns the review fragment of the restored contract
         * rather than the form fragment.
         */
        fun restoreContract(contractId: String): Single<InventoryContractReviewFragment> {
            return ApolloSingleRx.Builder<PostRestoreContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostRestoreContractMutation(contractId)
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.restoreContract?.fragments?.inventoryContractReviewFragment }
        }

        /**
         * Sends flag exactly as set. A ToggleParams built without assigning flag keeps its default
         * of false, while contractID has no default and must be set.
         */
        fun toggleContractFeatured(
            toggleParams: ToggleParams
        ): Single<InventoryContractReviewFragment> {
            return ApolloSingleRx.Builder<PostFeatureContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostFeatureContractMutation(
                            toggleParams.contractID,
                            toggleParams.flag
                        )
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.featureContract?.fragments?.inventoryContractReviewFragment }
        }

        /**
         * Sends all five fields of AttachParams. Unless the builder sets them, price is 0.0 and
         * isEnable and offerOnly are false, while itemID and contractID must be assigned. It emits
         * the updateAttachedContract string; if that is null, map fails the Single.
         */
        fun updateAttachContract(attachParams: AttachParams): Single<String> {
            return ApolloSingleRx.Builder<PostUpdateAttachContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostUpdateAttachContractMutation(
                            attachParams.itemID,
                            attachParams.contractID,
                            attachParams.price,
                            attachParams.isEnable,
                            attachParams.offerOnly
                        )
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.updateAttachedContract }
        }

        /**
         * Takes a plain id instead of CRUDParams and returns the published contract as a form
         * fragment.
         */
        fun publishContract(contractID: String): Single<InventoryContractFormFragment> {
            return ApolloSingleRx.Builder<PostPublishContractMutation.Data>().apply {
                setRequest(
                    instance.apolloClient.mutate(
                        PostPublishContractMutation(contractID)
                    )
                )
                setResponseHandler { ResponseApolloCallbackSingleRx(it) }
            }.build()
                .subscribeOn(Schedulers.io())
                .map { it.publishContract?.fragments?.inventoryContractFormFragment }
        }

    }

    // params

    object Post {
        /**
         * FREE through REGULAR are the keys of the map that getItemContracts returns, one per
         * response group.
         */
        const val FREE = "free"
        const val SONG = "song"
        const val EXCLUSIVE = "exclusive"
        const val REGULAR = "regular"
        const val CATEGORY = "category"
        const val STATUS = "status"
    }

    /**
     * Built with a receiver lambda. The property initializers above the init block run first, so
     * the lambda starts from these defaults and overrides only what it assigns. Of these fields,
     * getInventoryContracts sends type and filters.
     */
    class Params(val init: Params.() -> Unit) : SuperParams() {
        var category: ContractCategory = ContractCategory.REGULAR
        var type: ContractType = ContractType.TRACK
        var status: ContractStatus = ContractStatus.PUBLISHED
        /**
         * Typed as a read-only Map even though the default is a mutable one, so callers change it
         * by assigning a new map.
         */
        var filters: Map<String, String> = mutableMapOf()

        init {
            // Runs the caller's lambda on this object during construction, so the object is fully
            // set up once the constructor returns.
            init()
        }

        companion object {
            /**
             * Equivalent to calling the constructor. It gives call sites the Params.build { ... }
             * form.
             */
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }

    /**
     * Parameters for toggleContractFeatured, filled in by the lambda passed at construction.
     */
    class ToggleParams(val init: ToggleParams.() -> Unit) {
        var flag: Boolean = false
        /**
         * A lateinit field with no default; reading it before the lambda assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var contractID: String
        init {
            init()
        }
        companion object {
            fun build(init: ToggleParams.() -> Unit): ToggleParams {
                return ToggleParams(init)
            }
        }

    }

    /**
     * Shared by three calls with different needs: createContractByInput reads only contract,
     * deleteContract reads only contractID, and updateContract reads both. Only the fields the
     * chosen call reads must be assigned.
     */
    class CRUDParams(val init: CRUDParams.() -> Unit) {
        lateinit var contractID: String
        lateinit var contract: ContractInput
        init {
            init()
        }
        companion object {
            fun build(init: CRUDParams.() -> Unit): CRUDParams {
                return CRUDParams(init)
            }
        }
    }

    /**
     * Parameters for updateAttachContract. The defaults are set before the lambda runs, so a
     * builder that assigns only itemID and contractID sends price 0.0 with both flags false.
     */
    class AttachParams(val init: AttachParams.() -> Unit) {
        var price: Double = 0.0
        var isEnable: Boolean = false
        var offerOnly: Boolean = false
        lateinit var contractID: String
        lateinit var itemID: String

        init {
            init()
        }
        companion object {
            fun build(init: AttachParams.() -> Unit): AttachParams {
                return AttachParams(init)
            }
        }
    }
}
