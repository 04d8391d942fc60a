/*
 * Converts an AddressFragment into an Address model. initWith rejects a null fragment with
 * ParsingException, replaces each missing text field with an empty string and maps the buyer type
 * through AccountType. initWithSafe runs the same conversion inside
 * AnalyticsManager.runSafelyAndLog and returns a nullable Address, so its callers need not handle
 * the exception themselves.
 */
package com.galvoto.mobile.creation.models.factories.location

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.AddressFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.AccountType
import com.galvoto.models.location.Address

class AddressFactory {
    companion object {
        fun initWithSafe(addressFragment: AddressFragment?): Address? {
            return AnalyticsManager.runSafelyAndLog { initWith(addressFragment) }
        }

        @Throws(ParsingException::class)
        fun initWith(addressFragment: AddressFragment?): Address {
            // The message interpolates the null fragment, so its text is "null".
            val addressFragmentNotNull = addressFragment ?: throw ParsingException.decodingException("$addressFragment", "addressFragment is Null")

            val firstName = addressFragmentNotNull.firstName ?: ""
            val lastName = addressFragmentNotNull.lastName ?: ""
            val phone = addressFragmentNotNull.phone ?: ""
            val companyName = addressFragmentNotNull.companyName ?: ""
            val street1 = addressFragmentNotNull.street1 ?: ""
            val street2 = addressFragmentNotNull.street2 ?: ""
            val region = addressFragmentNotNull.region ?: ""
            val city = addressFragmentNotNull.city ?: ""
            // Country is passed on as it is, without the empty-string default the fields around it
            // get.
            val country = addressFragmentNotNull.country
            val postalCode = addressFragmentNotNull.postalCode ?: ""
            val vatNumber = addressFragmentNotNull.vatNumber ?: ""

            // A missing buyerType hands null to AccountType.initWith.
            val type = AccountType.initWith(addressFragmentNotNull.buyerType?.rawValue)

            return Address(firstName, lastName, phone, companyName, street1, street2, region,
                city, country, postalCode, vatNumber, type)
        }
    }
}
