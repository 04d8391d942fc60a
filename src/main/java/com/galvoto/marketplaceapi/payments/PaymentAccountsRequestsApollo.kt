/*
 * Each companion function sends one Apollo query or mutation through the client held by
 * MarketplaceApiWrapper.API and maps the answer to what its Single emits. When a fragment result
 * or the onboarding data is null, the call throws a ParsingException with the response text. The
 * three mutations that return a string emit an empty string when the field is absent, and so does
 * the fee simulation. disconnectPaypal reports only whether any answer came. The fee simulation
 * converts its Int amount to BigDecimal for the query, which is exact; for example, 150 becomes
 * 150 with scale 0.
 */
package com.galvoto.marketplaceapi.payments

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetAccountPaymentSettingsQuery
import com.galvoto.GetConnectPaypalMultipartQuery
import com.galvoto.GetPaymentAccountInfoQuery
import com.galvoto.GetServiceFeeSimulationResultQuery
import com.galvoto.PostConnectPaypalMutation
import com.galvoto.PostDisableGalvoToPayMutation
import com.galvoto.PostDisconnectPaypalMutation
import com.galvoto.PostEnableGalvoToPayMutation
import com.galvoto.PostUpdateAccountPaymentSettingsMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.fragment.PaymentAccountFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.AccountPaymentServiceFeeConfigurationInput
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

/**
 * The seller's payment accounts (Apollo 3): which providers are connected, the service fee
 * settings, and connecting or disconnecting PayPal and the in-house payout.
 */
class PaymentAccountsRequestsApollo private constructor() {

    /**
     * This getter runs on each access, so the client is read from MarketplaceApiWrapper.API at the
     * moment of each call.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = PaymentAccountsRequestsApollo() }

    companion object {
        /**
         * Holder creates the single instance on first use through this lazy property, and the
         * private constructor allows no other.
         */
        private val instance: PaymentAccountsRequestsApollo by lazy { Holder.INSTANCE }

        fun getPaymentAccountInfo(): Single<PaymentAccountFragment> =
            instance.apolloClient.querySingleRx2(GetPaymentAccountInfoQuery()) {
                // A null me throws the ParsingException labelled member is null; the fragment is
                // read directly off me.
                it.me?.paymentAccountFragment
                    ?: throw ParsingException.decodingException(it.toString(), "member is null")
            }

        fun getAccountPaymentSettings(): Single<AccountPaymentSettingsFragment> =
            instance.apolloClient.querySingleRx2(GetAccountPaymentSettingsQuery()) {
                // The call throws when accountPaymentSettings is absent, so subscribers never
                // receive an empty settings object.
                it.accountPaymentSettings?.accountPaymentSettingsFragment
                    ?: throw ParsingException.decodingException(it.toString(), "accountPaymentSettings is null")
            }

        /**
         * firstNotNullOfOrNull skips null entries and entries with no fragment, then stops at the
         * first fragment it finds. An empty list, or a list holding only nulls, throws the same
         * error as a null list.
         */
        fun updateAccountPaymentSettings(input: AccountPaymentServiceFeeConfigurationInput): Single<AccountPaymentSettingsFragment> =
            instance.apolloClient.mutationRx2(PostUpdateAccountPaymentSettingsMutation(configuration = input)) {
                // The server answers with the settings list; the first entry is the account's.
                it.updateAccountPaymentSettings?.firstNotNullOfOrNull { setting -> setting?.accountPaymentSettingsFragment }
                    ?: throw ParsingException.decodingException(it.toString(), "updateAccountPaymentSettings is null")
            }

        /**
         * The text telling the seller what a sale of value leaves after fees when they take
         * percentageSellerFee percent of the service fee.
         */
        fun getServiceFeeSimulationResult(value: Int, percentageSellerFee: Int): Single<String> =
            instance.apolloClient.querySingleRx2(
                GetServiceFeeSimulationResultQuery(amount = BigDecimal(value), sellerFeePercentage = percentageSellerFee)
            ) {
                // A missing simulateServiceFee or message emits an empty string, which callers
                // cannot tell apart from an empty message the server sent.
                it.simulateServiceFee?.message ?: ""
            }

        /**
         * The call emits the server's text for the change, or an empty string when the field is
         * null. disableGalvoToPay below does the same.
         */
        fun enableGalvoToPay(): Single<String> =
            instance.apolloClient.mutationRx2(PostEnableGalvoToPayMutation()) { it.enableGalvoToPay ?: "" }

        fun disableGalvoToPay(): Single<String> =
            instance.apolloClient.mutationRx2(PostDisableGalvoToPayMutation()) { it.disableGalvoToPay ?: "" }

        /**
         * Links the PayPal account the url's onboarding finished with.
         */
        fun connectPaypal(url: String): Single<String> =
            instance.apolloClient.mutationRx2(PostConnectPaypalMutation(url = url)) { it.connectPaypal ?: "" }

        /**
         * The query's own PaypalOnboarding type is emitted whole rather than mapped to a fragment.
         * A null paypalOnboarding throws instead of emitting an empty value.
         */
        fun connectPaypalMultipart(): Single<GetConnectPaypalMultipartQuery.PaypalOnboarding> =
            instance.apolloClient.querySingleRx2(GetConnectPaypalMultipartQuery()) {
                it.paypalOnboarding ?: throw ParsingException.decodingException(it.toString(), "paypalOnboarding is null")
            }

        /**
         * True once the server answered the disconnection.
         */
        fun disconnectPaypal(): Single<Boolean> =
            instance.apolloClient.mutationRx2(PostDisconnectPaypalMutation()) { it.disconnectPayPal != null }
    }
}
