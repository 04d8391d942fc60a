/*
 * Runs sound-kit GraphQL queries and turns each response into an RxJava Single. Every public call
 * goes through one lazily created instance. That instance does not keep its own client; it reads
 * it from APIWrapper.API each time, so whatever client is current at call time is used. Missing
 * required data raises a ParsingException, and missing optional data falls back to a default.
 */
package com.galvoto.marketplaceapi.soundkits

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.GetCanAddProKitWithDiscountQuery
import com.galvoto.GetEligibleForProKitDiscountQuery
import com.galvoto.GetLicensesFromSoundKitQuery
import com.galvoto.GetPublishSoundKitQuery
import com.galvoto.GetShouldShowPromotionalProKitBannerInCartQuery
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.PageSimpleContractFragment
import com.galvoto.fragment.SoundKitFragment
import com.galvoto.global.exceptions.ParsingException
import io.reactivex.rxjava3.core.Single

class SoundKitRequestsApollo private constructor() {

    companion object {

        private val instance: SoundKitRequestsApollo by lazy { Holder.INSTANCE }

        private const val TAG = "SOUND_KIT_REQ_APOLLO"

        fun getSoundKitLicenses(albumId: String, page: Int = 0, size: Int = 50): Single<Pair<String, PageSimpleContractFragment>> {
            // Size and page are always sent as present values, so the defaults ask for page 0 with
            // 50 contracts.
            return instance.apolloClient.querySingleRx2(GetLicensesFromSoundKitQuery(albumId, Optional.presentIfNotNull(size), Optional.presentIfNotNull(page))) {

                val pageSimpleContractFragment = it.soundKit?.attachedContracts?.pageSimpleContractFragment
                        ?: throw ParsingException.decodingException(it.toString(), "track.attachedContractsEnabled is null")

                // A missing profile gives an empty member id instead of an error, so only a
                // missing contract page makes the Single fail.
                val memberId = it.soundKit?.profile?.memberId ?: ""
                Pair(memberId, pageSimpleContractFragment)

            }
        }

        fun getPublishSoundKitDetails(id: String): Single<SoundKitFragment> {
            return instance.apolloClient.querySingleRx2(GetPublishSoundKitQuery(id)) {
                it.soundKit?.soundKitFragment
                        ?: throw ParsingException.decodingException(it.toString(), "soundKitFragment is null")
            }
        }

        fun isShouldShowPromotionalProKitBannerInCart(): Single<Boolean> {
            return instance.apolloClient.querySingleRx2(GetShouldShowPromotionalProKitBannerInCartQuery()) {
                it.shouldShowPromotionalProKitBannerInCart
            }
        }

        fun canAddProKitWithDiscount(): Single<Boolean> {
            return instance.apolloClient.querySingleRx2(GetCanAddProKitWithDiscountQuery()) {
                it.canAddProKitWithDiscount
            }
        }

        fun isEligibleForProKits(): Single<Boolean> {
            return instance.apolloClient.querySingleRx2(GetEligibleForProKitDiscountQuery()) {
                // A null at any step of this chain counts as not eligible, not as a failure.
                it.configuration?.inventory?.soundKit?.capabilities?.eligibleForProKitDiscount ?: false
            }
        }

    }

    private object Holder {
        val INSTANCE = SoundKitRequestsApollo()
    }

    /**
     * The client is looked up on every access and never stored in the instance.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClient

    /**
     * The lambda runs as the receiver inside init, so fields assigned in it are set once
     * construction returns.
     */
    data class Params(private val init: Params.() -> Unit) : SearchSuperParams() {
        /**
         * Stays empty unless the builder lambda assigns it.
         */
        var soundKitId: String = ""

        init {
            this.init()
        }

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }

}
