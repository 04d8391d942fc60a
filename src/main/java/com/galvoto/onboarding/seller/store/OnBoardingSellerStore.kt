/*
 * Forwards each seller onboarding read, save and skip call to
 * OnBoardingWrapper.onBoardingSellerRequestStore and returns its Single unchanged. The class holds
 * no state, so calls need no set order and any instance behaves the same. Every save and skip call
 * resolves to a SellerOnBoardingMainState, while the reads resolve to the form or data for their
 * own step. The GalvoToPay and PayPal calls resolve to a String or Boolean from the same delegate.
 * Only the account type list is built locally.
 */
package com.galvoto.onboarding.seller.store

import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.models.auth.AccountType
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.seller.models.OnBoardingSellerBillingForm
import com.galvoto.onboarding.seller.models.OnBoardingSellerProfileForm
import com.galvoto.onboarding.seller.models.SellerOnBoardingMainState

import io.reactivex.rxjava3.core.Single

class OnBoardingSellerStore {

    /**
     * Gives the onboarding state as the delegate reports it, so callers can choose which step to
     * show.
     */
    fun getCurrentStep(): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getCurrentOnBoardingState()
    }

    fun getSellerPersonalDetails(): Single<OnBoardingSellerProfileForm> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getSellerProfile()
    }

    /**
     * Takes the same OnBoardingSellerProfileForm type as saveSellerSocialDetails and differs only
     * in which delegate setter it calls.
     */
    fun saveSellerPersonalDetails(form: OnBoardingSellerProfileForm): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.setOnBoardingPersonalDetails(form)
    }

    fun saveSellerSocialDetails(form: OnBoardingSellerProfileForm): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.setOnBoardingSocialDetails(form)
    }

    fun getSellerBilling(): Single<OnBoardingSellerBillingForm> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getOnBoardingBilling()
    }

    fun saveSellerBilling(form: OnBoardingSellerBillingForm): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.setOnBoardingBilling(form)
    }

    /**
     * The step to skip is named by an OnBoardingState value, and the delegate returns the state
     * after the skip.
     */
    fun skipSellerStep(state: OnBoardingState): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.skipStepInSellerOnBoarding(state)
    }

    fun getSellerPayoutMethods(): Single<DataPaymentAccounts> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getPayoutMethodsInfo()
    }

    /**
     * Passes the whole list to the delegate as one call, not one call per account.
     */
    fun saveSellerPayoutMethods(list: List<PaymentAccount>): Single<SellerOnBoardingMainState> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.setOnBoardingPayoutMethods(list)
    }

    /**
     * Like disableGalvoToPay, this takes no argument and resolves to the String the delegate
     * emits.
     */
    fun enableGalvoToPay(): Single<String> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.enableGalvoToPay()
    }

    fun disableGalvoToPay(): Single<String> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.disableGalvoToPay()
    }

    /**
     * The url is handed to the delegate as is, with no check here.
     */
    fun connectPaypal(url: String): Single<String> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.connectPaypal(url)
    }

    fun disconnectPaypal(): Single<Boolean> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.disconnectPaypal()
    }

    fun getIsDSAEnabled(): Single<Boolean> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getIsDSAEnabled()
    }

    fun getCanSetupBillingType(): Single<Boolean> {
        return OnBoardingWrapper.onBoardingSellerRequestStore.getCanSetupBillingType()
    }

    companion object {
        /**
         * Built locally with no delegate call, always in the order INDIVIDUAL then BUSINESS.
         */
        fun fetchAccountTypes(): List<AccountType> {
            return listOf(AccountType.INDIVIDUAL, AccountType.BUSINESS)
        }
    }
}
