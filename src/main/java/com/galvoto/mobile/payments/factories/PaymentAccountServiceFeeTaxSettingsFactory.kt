/*
 * Reads the account's service-fee settings from the GraphQL fragment, with a default for every
 * missing field. A null setting, or one that ServiceFeeSettingTypeFactory cannot map, falls back
 * to EXCLUDED. A missing seller percentage becomes 0 and a missing message becomes an empty
 * string.
 */
package com.galvoto.mobile.payments.factories

import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.mobile.creation.account.factories.ServiceFeeSettingTypeFactory

class PaymentAccountServiceFeeTaxSettingsFactory {
    companion object {
        fun initWith(fragment: AccountPaymentSettingsFragment): PaymentAccountServiceFeeTaxSettings =
            PaymentAccountServiceFeeTaxSettings(
                // A partial share shows as included, its percentage kept (as ServiceFeeSettingTypeFactory reads it).
                feeType = ServiceFeeSettingTypeFactory.initWith(fragment.serviceFeeSetting?.rawValue) ?: ServiceFeeSettingType.EXCLUDED,
                sellerPercentage = fragment.sellerPercentage ?: 0,
                message = fragment.message.orEmpty()
            )
    }
}
