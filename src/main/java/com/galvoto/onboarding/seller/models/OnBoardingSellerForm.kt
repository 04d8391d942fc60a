package com.galvoto.onboarding.seller.models

import com.galvoto.models.auth.AccountType
import com.galvoto.models.payments.PaymentAccount

/**
 * What the seller onboarding keeps across its steps besides the profile: the account type the
 * seller bills as and the payout methods connected so far. A seller needs at least one payout
 * method to go on.
 */
class OnBoardingSellerForm(
    var accountType: AccountType? = null,
    var payoutMethods: List<PaymentAccount> = emptyList(),
) {
    val isMissingPayoutMethod: Boolean
        get() = payoutMethods.isEmpty()
}
