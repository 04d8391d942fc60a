/*
 * Builds a PhoneNumber from a phone fragment, copying the full number, local number and country
 * code unchanged.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.PhoneFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.location.CountryFactory
import com.galvoto.models.auth.PhoneNumber

class PhoneNumberFactory {
    companion object {

        @Throws(ParsingException::class)
        fun initWith(phoneFragment: PhoneFragment?): PhoneNumber? {
            // A null fragment returns a null PhoneNumber, which AccountFactory passes straight
            // into Account.
            phoneFragment ?: return null

            // The country is converted with CountryFactory.initWithSafe from the nested
            // countryFragment. A null country reference passes null into that call.
            return PhoneNumber(
                phoneFragment.fullNumber,
                phoneFragment.localNumber,
                phoneFragment.countryCode,
                CountryFactory.initWithSafe(phoneFragment.country?.countryFragment)
            )
        }
    }
}
