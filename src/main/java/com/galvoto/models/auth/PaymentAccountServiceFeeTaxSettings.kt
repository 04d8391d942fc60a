package com.galvoto.models.auth

/**
 * How the seller shares the buyer's service fee: not at all (EXCLUDED), fully (INCLUDED) or by
 * sellerPercentage (PARTIAL); message is the server's example of what that leaves the seller.
 */
data class PaymentAccountServiceFeeTaxSettings(
    var feeType: ServiceFeeSettingType,
    var sellerPercentage: Int = 0,
    var message: String = ""
)
