/*
 * Builds CartPaymentSettings from an optional GraphQL payment settings fragment, filling in
 * defaults for anything missing.
 */
package com.galvoto.mobile.creation.account.factories

import com.galvoto.cart.models.CartPaymentSettings
import com.galvoto.fragment.CartGroupPaymentSettingsFragment
import com.galvoto.models.auth.ServiceFeeSettingType

class CartPaymentSettingsFactory {
    companion object {
        fun initWith(cartGroupPaymentSettingsFragment: CartGroupPaymentSettingsFragment?): CartPaymentSettings {
            // A null fragment, a null serviceFeeSetting or an unrecognized name all yield null,
            // which falls back to EXCLUDED; for example a null fragment gives EXCLUDED with an
            // empty message.
            val serviceFeeSettingType = ServiceFeeSettingTypeFactory.initWith(
                cartGroupPaymentSettingsFragment?.serviceFeeSetting?.name
            ) ?: ServiceFeeSettingType.EXCLUDED
            val message = cartGroupPaymentSettingsFragment?.message ?: ""
            return CartPaymentSettings(serviceFeeSettingType, message)
        }
    }
}
