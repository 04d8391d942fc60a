/*
 * Maps the short and full user details fragments to User.Details, returning null for a null
 * fragment and an empty string for each missing name. The full variant also builds billing and
 * shipping addresses through AddressFactory.initWithSafe.
 */
package com.galvoto.mobile.creation.models.factories.musician

import com.galvoto.fragment.FullUserDetailsFragment
import com.galvoto.fragment.UserDetailsFragment
import com.galvoto.mobile.creation.models.factories.location.AddressFactory
import com.galvoto.models.auth.User

class UserDetailsFactory {
    companion object {
        fun initWith(detailsFragment: UserDetailsFragment?): User.Details? {
            val detailsFragmentNotNull = detailsFragment ?: return null

            val firstName = detailsFragmentNotNull.firstName ?: ""
            val lastName = detailsFragmentNotNull.lastName ?: ""
            val fullName = detailsFragmentNotNull.fullName ?: ""
            return User.Details(firstName, lastName, fullName)
        }

        fun initWith(fullDetailsFragment: FullUserDetailsFragment?): User.Details? {
            val detailsFragmentNotNull = fullDetailsFragment ?: return null

            val firstName = detailsFragmentNotNull.firstName ?: ""
            val lastName = detailsFragmentNotNull.lastName ?: ""
            val fullName = detailsFragmentNotNull.fullName ?: ""
            val billingAddress = detailsFragmentNotNull.billingAddress
            // A missing billing wrapper yields a null fragment, which AddressFactory.initWith
            // rejects with ParsingException. The call goes through initWithSafe, whose result is
            // nullable.
            val billingAddressFragment = billingAddress?.addressFragment
            val addressBilling = AddressFactory.initWithSafe(billingAddressFragment)
            val shippingAddress = detailsFragmentNotNull.shippingAddress
            val shippingAddressFragment = shippingAddress?.addressFragment
            // Shipping follows the same path as billing but separately, so one address can be
            // present while the other is null.
            val addressShipping = AddressFactory.initWithSafe(shippingAddressFragment)
            return User.Details(firstName, lastName, fullName, addressBilling, addressShipping)
        }
    }
}
