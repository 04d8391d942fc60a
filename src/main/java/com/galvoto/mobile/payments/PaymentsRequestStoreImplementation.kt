/*
 * Implements PaymentRequestStore by delegating each call to payment account request objects and
 * returning RxJava Singles. Reads and updates convert raw GraphQL or REST results into app models
 * through factory objects, while the simpler actions pass the backend result through. The account
 * info read runs three requests together and joins their results into one pair.
 */
package com.galvoto.mobile.payments

import com.galvoto.api.payments.PaymentAccountsRequests
import com.galvoto.api.payments.models.PaymentAccount
import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.fragment.PaymentAccountFragment
import com.galvoto.marketplaceapi.payments.PaymentAccountsRequestsApollo
import com.galvoto.mobile.payments.extensions.getAccountPaymentServiceFeeConfigurationInput
import com.galvoto.mobile.payments.factories.DataPaymentAccountsFactory
import com.galvoto.mobile.payments.factories.PaymentAccountServiceFeeTaxSettingsFactory
import com.galvoto.mobile.payments.factories.PaypalMultipartDataFactory
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.payments.interfaces.PaymentRequestStore
import com.galvoto.payments.models.PaypalMultipartData
import io.reactivex.rxjava3.core.Single

class PaymentsRequestStoreImplementation : PaymentRequestStore {
    override fun getPaymentAccountInfo(): Single<Pair<DataPaymentAccounts, PaymentAccountServiceFeeTaxSettings>> {
        // Zip subscribes to all three requests and emits only after every one succeeds, so an
        // error from any of them fails the whole Single. The pair's first value merges the account
        // fragment with the PayPal status, and its second value holds the fee and tax settings.
        return Single.zip(
            PaymentAccountsRequestsApollo.getPaymentAccountInfo(),
            PaymentAccountsRequests.getPaypalStatus(),
            PaymentAccountsRequestsApollo.getAccountPaymentSettings()
        ) { paymentAccount: PaymentAccountFragment, paypalStatus: PaymentAccount, paymentSettings: AccountPaymentSettingsFragment ->
            Pair(
                DataPaymentAccountsFactory.initWith(
                    paymentAccount,
                    paypalStatus
                ),
                PaymentAccountServiceFeeTaxSettingsFactory.initWith(paymentSettings)
            )
        }
    }

    /**
     * The amount and seller fee percentage are forwarded unchanged, and the simulated result comes
     * back as the backend's string.
     */
    override fun getServiceFeeSimulationResult(value: Int, percentageSellerFee: Int): Single<String> {
        return PaymentAccountsRequestsApollo.getServiceFeeSimulationResult(value, percentageSellerFee)
    }

    override fun enableGalvoToPay(): Single<String> {
        return PaymentAccountsRequestsApollo.enableGalvoToPay().map { it }
    }

    override fun disableGalvoToPay(): Single<String> {
        return PaymentAccountsRequestsApollo.disableGalvoToPay().map { it }
    }

    override fun connectPaypal(url: String): Single<String> {
        return PaymentAccountsRequestsApollo.connectPaypal(url).map { it }
    }

    override fun connectPaypalMultiPart(): Single<PaypalMultipartData> {
        // The multipart response is turned into the app's PaypalMultipartData model, so callers
        // never handle the GraphQL type.
        return PaymentAccountsRequestsApollo.connectPaypalMultipart()
            .map {
                PaypalMultipartDataFactory.initWith(it)
            }
    }

    override fun disconnectPaypal(): Single<Boolean> {
        return PaymentAccountsRequestsApollo.disconnectPaypal().map { it }
    }

    /**
     * The settings are first converted into the GraphQL mutation input by the extension. The
     * settings the server returns are then rebuilt into a model, so callers receive the state the
     * server holds rather than their own copy.
     */
    override fun updateAccountPaymentSettings(paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings): Single<PaymentAccountServiceFeeTaxSettings> {
        return PaymentAccountsRequestsApollo.updateAccountPaymentSettings(
            paymentAccountServiceFeeTaxSettings.getAccountPaymentServiceFeeConfigurationInput()
        ).map {
            PaymentAccountServiceFeeTaxSettingsFactory.initWith(it)
        }
    }
}
