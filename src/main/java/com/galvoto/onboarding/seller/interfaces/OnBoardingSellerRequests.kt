/*
 * Declares the asynchronous calls the seller onboarding screens depend on, each returning an
 * RxJava Single that emits one value or an error. The read calls load the current state, stored
 * forms, flags, verification data and payout accounts. The calls that save or skip a step answer
 * with the updated SellerOnBoardingMainState.
 */
package com.galvoto.onboarding.seller.interfaces

import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.onboarding.seller.models.OnBoardingSellerBillingForm
import com.galvoto.onboarding.seller.models.OnBoardingSellerProfileForm
import com.galvoto.onboarding.seller.models.SellerOnBoardingMainState
import io.reactivex.rxjava3.core.Single

interface OnBoardingSellerRequests {
    fun getCurrentOnBoardingState(): Single<SellerOnBoardingMainState>
    fun getSellerProfile(): Single<OnBoardingSellerProfileForm>
    /**
     * Personal and social details are saved with the same form type, so one
     * OnBoardingSellerProfileForm instance can back both steps.
     */
    fun setOnBoardingPersonalDetails(form: OnBoardingSellerProfileForm): Single<SellerOnBoardingMainState>
    fun setOnBoardingSocialDetails(form: OnBoardingSellerProfileForm): Single<SellerOnBoardingMainState>
    fun getOnBoardingBilling(): Single<OnBoardingSellerBillingForm>
    fun getCanSetupBillingType(): Single<Boolean>
    fun setOnBoardingBilling(form: OnBoardingSellerBillingForm): Single<SellerOnBoardingMainState>
    fun getIsDSAEnabled(): Single<Boolean>
    fun getDSAVeriffUrl(): Single<String>
    fun getDSAVeriffStatus(): Single<VeriffStatusType>
    fun getPayoutMethodsInfo(): Single<DataPaymentAccounts>
    fun connectPaypal(url: String): Single<String>
    fun disconnectPaypal(): Single<Boolean>
    fun enableGalvoToPay(): Single<String>
    fun disableGalvoToPay(): Single<String>
    fun setOnBoardingPayoutMethods(models: List<PaymentAccount>): Single<SellerOnBoardingMainState>
    /**
     * Takes the step as an OnBoardingState value rather than the module's own
     * OnBoardingSellerState enum.
     */
    fun skipStepInSellerOnBoarding(state: OnBoardingState): Single<SellerOnBoardingMainState>

}
