/*
 * Builds a Country model from a CountryFragment. initWith throws ParsingException on a null
 * fragment, and initWithSafe wraps it in AnalyticsManager.runSafely to get a nullable result.
 */
package com.galvoto.mobile.creation.models.factories.location

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.CountryFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.location.Country

class CountryFactory {
    companion object {
        const val TAG = "COUNTRY"

        fun initWithSafe(countryFragment: CountryFragment?): Country? {
            return AnalyticsManager.runSafely { initWith(countryFragment) }
        }

        @Throws(ParsingException::class)
        fun initWith(countryFragment: CountryFragment?): Country {
            val countryFragmentNotNull = countryFragment ?: throw ParsingException.decodingExceptionWithNoLog("$countryFragment", "countryFragment is Null")

            // String interpolation turns the fragment id into its text form, whatever its type.
            val id = "${countryFragmentNotNull.id}"
            val currency = countryFragmentNotNull.currency ?: ""
            // The three flag URLs are copied without defaults and may stay null.
            val flagSmallUrl = countryFragmentNotNull.flagSmallUrl
            val flagMediumUrl = countryFragmentNotNull.flagMediumUrl
            val flagLargeUrl = countryFragmentNotNull.flagLargeUrl
            val iso = countryFragmentNotNull.iso ?: ""
            val name = countryFragmentNotNull.name ?: ""
            // A missing phone code becomes -1 rather than null.
            val phoneCode = countryFragmentNotNull.phonecode ?: -1

            return Country(id, currency, flagSmallUrl, flagMediumUrl, flagLargeUrl, iso, name, phoneCode)
        }
    }
}
