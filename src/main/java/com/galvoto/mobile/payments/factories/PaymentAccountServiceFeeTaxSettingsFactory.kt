package com.galvoto.mobile.payments.factories

import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.type.AccountPaymentServiceFeeSetting

class PaymentAccountServiceFeeTaxSettingsFactory {
    companion object {
        fun initWith(fragment: AccountPaymentSettingsFragment): PaymentAccountServiceFeeTaxSettings =
            PaymentAccountServiceFeeTaxSettings(
                feeType = when (fragment.serviceFeeSetting) {
                    AccountPaymentServiceFeeSetting.INCLUDED -> ServiceFeeSettingType.INCLUDED
                    AccountPaymentServiceFeeSetting.PARTIAL -> ServiceFeeSettingType.PARTIAL
                    else -> ServiceFeeSettingType.EXCLUDED
                },
                sellerPercentage = fragment.sellerPercentage ?: 0,
                message = fragment.message.orEmpty()
            )
    }
}
