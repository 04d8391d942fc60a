package com.galvoto.onboarding.seller.models

/**
 * Where the seller's onboarding stands after a step is saved or skipped: the step the backend
 * reports and whether onboarding is finished.
 */
data class SellerOnBoardingMainState(
    val onBoardingSellerState: OnBoardingSellerState,
    val isFinished: Boolean
)
