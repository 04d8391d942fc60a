/*
 * Declares the asynchronous payment account operations, each returning an RxJava Single. They
 * cover toggling the platform's own payment option, connecting and disconnecting PayPal, and
 * reading and updating account fee settings.
 */
package com.galvoto.payments.interfaces

import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.payments.models.PaypalMultipartData

import io.reactivex.rxjava3.core.Single

interface PaymentRequestStore {
    fun enableGalvoToPay(): Single<String>
    fun disableGalvoToPay() : Single<String>
    fun connectPaypalMultiPart(): Single<PaypalMultipartData>
    fun connectPaypal(url: String): Single<String>
    fun disconnectPaypal(): Single<Boolean>
    fun getPaymentAccountInfo(): Single<Pair<DataPaymentAccounts, PaymentAccountServiceFeeTaxSettings>>
    /**
     * Implementations that do not override this get a Single that emits immediately and ignores
     * both arguments.
     */
    fun getServiceFeeSimulationResult(
        value: Int,
        percentageSellerFee: Int
    ): Single<String> {
        return Single.just("")
    }

    /**
     * Emits the settings as returned after the update.
     */
    fun updateAccountPaymentSettings(paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings) : Single<PaymentAccountServiceFeeTaxSettings>
}
