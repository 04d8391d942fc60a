package com.galvoto.onboarding.seller.interfaces

import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.onboarding.seller.models.OnBoardingSellerForm
import com.galvoto.onboarding.seller.models.OnBoardingSellerProfileForm
import com.galvoto.onboarding.seller.models.SellerOnBoardingMainState

/**
 * What the seller onboarding steps ask of the dialog hosting them: the forms kept across the
 * steps, the payout accounts last loaded, and moving on once a step is saved.
 */
interface OnBoardingSellerCallbacks {
    var onBoardingSellerProfileForm: OnBoardingSellerProfileForm?

    val onBoardingSellerForm: OnBoardingSellerForm?

    fun setOnBoardingPayoutMethods(paymentAccounts: DataPaymentAccounts)

    fun updateOnBoardingUser()

    fun updateOnBoardingState(state: SellerOnBoardingMainState)

    fun getNextScreen()
}
