/*
 * Builds a SupportedCurrency model from a fragment that may be null, and never returns null
 * itself. Each field is read with safe calls, so a missing fragment or a missing field simply
 * leaves that model field null.
 */
package com.galvoto.mobile.creation.models.factories.payments

import com.galvoto.fragment.SupportedCurrencyFragment
import com.galvoto.models.payments.SupportedCurrency

class SupportedCurrencyFactory {

    companion object {

        fun initWith(supportedCurrencyFragment: SupportedCurrencyFragment?): SupportedCurrency {
            return SupportedCurrency.CREATOR.run {
                // When the fragment is null, every value read here is null, but a
                // SupportedCurrency is still built and returned.
                val currencyCode = supportedCurrencyFragment?.currencyCode?.name
                val currencyName = supportedCurrencyFragment?.currencyName
                val currencySymbol = supportedCurrencyFragment?.currencySymbol
                val isDefault = supportedCurrencyFragment?.isDefault
                // The Flag and Sizes wrappers are always created, so with no flag data this holds
                // a null small size rather than a null Flag.
                val flag = SupportedCurrency.Flag(
                    SupportedCurrency.Sizes(supportedCurrencyFragment?.flag?.sizes?.small)
                )
                val rate = supportedCurrencyFragment?.rate?.toString()?.toDouble()
                val expirationTime = supportedCurrencyFragment?.expires?.time
                SupportedCurrency(
                    currencyCode,
                    currencyName,
                    currencySymbol,
                    isDefault,
                    flag,
                    rate,
                    expirationTime
                )
            }
        }

    }

}
