package com.galvoto.onboarding.seller.models

/**
 * The billing step (2 of 4) of the seller onboarding, as the request layer exchanges it. The
 * billing screen itself is not part of this app, so the form carries no fields of its own.
 */
class OnBoardingSellerBillingForm
