/*
 * Builds the GraphQL service fee configuration input from the seller's settings. The fee type
 * chooses the setting enum, and the fee type together with the stored seller percentage chooses
 * the percentage that is sent.
 */
package com.galvoto.mobile.payments.extensions

import com.apollographql.apollo3.api.Optional
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.type.AccountPaymentServiceFeeConfigurationInput
import com.galvoto.type.AccountPaymentServiceFeeSetting

// Excluded fees map to 0%, fully included fees to 100%, anything else is sent as a partial split.
fun PaymentAccountServiceFeeTaxSettings.getAccountPaymentServiceFeeConfigurationInput(): AccountPaymentServiceFeeConfigurationInput {
    return when (feeType) {
        // The stored sellerPercentage is ignored here, so an excluded fee always sends 0.
        ServiceFeeSettingType.EXCLUDED -> {
            AccountPaymentServiceFeeConfigurationInput(
                sellerPercentage = Optional.presentIfNotNull(0),
                newSetting = Optional.presentIfNotNull(AccountPaymentServiceFeeSetting.EXCLUDED)
            )
        }
        ServiceFeeSettingType.INCLUDED -> {
            // Only exactly 100 counts as fully included. An INCLUDED type with 60, for example, is
            // sent as PARTIAL with 60.
            if(sellerPercentage == 100) {
                AccountPaymentServiceFeeConfigurationInput(
                    sellerPercentage = Optional.presentIfNotNull(100),
                    newSetting = Optional.presentIfNotNull(AccountPaymentServiceFeeSetting.INCLUDED)
                )
            } else {
                AccountPaymentServiceFeeConfigurationInput(
                    sellerPercentage = Optional.presentIfNotNull(sellerPercentage),
                    newSetting = Optional.presentIfNotNull(AccountPaymentServiceFeeSetting.PARTIAL)
                )
            }
        }
        else -> {
            // Any other fee type sends its stored percentage unchanged and marks the setting as
            // PARTIAL.
            AccountPaymentServiceFeeConfigurationInput(
                sellerPercentage = Optional.presentIfNotNull(sellerPercentage),
                newSetting = Optional.presentIfNotNull(AccountPaymentServiceFeeSetting.PARTIAL)
            )
        }
    }
}
