/*
 * Converts address fragments into CartBillingAddress models through two overloads of initWith. The
 * first takes a cart address fragment and returns null when it is absent. The second takes a
 * payment billing address fragment that may be null and always returns an address, with the email
 * supplied by the caller. In both overloads every missing text field becomes an empty string, and
 * the buyer type is resolved from the fragment's enum name by CartBuyerType.initWith.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.models.CartBuyerType
import com.galvoto.fragment.CartAddressFragment
import com.galvoto.fragment.PaymentBillingAddressFragment

class CartAddressFactory {
    companion object {
        /**
         * CartDetailsFactory calls this overload for the cart's billing address. A null fragment
         * gives a null address, but a present fragment with null fields still yields a full
         * address.
         */
        fun initWith(cartAddressFragment: CartAddressFragment?): CartBillingAddress? {
            if (cartAddressFragment == null) return null
            return CartBillingAddress(
                companyName = cartAddressFragment.companyName.orEmpty(),
                firstName = cartAddressFragment.firstName.orEmpty(),
                lastName = cartAddressFragment.lastName.orEmpty(),
                phone = cartAddressFragment.phone.orEmpty(),
                city = cartAddressFragment.city.orEmpty(),
                country = cartAddressFragment.country.orEmpty(),
                postalCode = cartAddressFragment.postalCode.orEmpty(),
                line1 = cartAddressFragment.line1.orEmpty(),
                line2 = cartAddressFragment.line2.orEmpty(),
                state = cartAddressFragment.state.orEmpty(),
                email = cartAddressFragment.email.orEmpty(),
                buyerType = CartBuyerType.initWith(cartAddressFragment.buyerType?.name),
                vatNumber = cartAddressFragment.vatNumber.orEmpty()
            )
        }

        /**
         * This overload never returns null. A null fragment yields an address whose text fields
         * are all empty except email, and a buyer type from CartBuyerType.initWith(null). The
         * fragment's phoneNumber fills the model's phone.
         */
        fun initWith(addressFragment: PaymentBillingAddressFragment?, email: String): CartBillingAddress {
            return CartBillingAddress(
                companyName = addressFragment?.companyName.orEmpty(),
                firstName = addressFragment?.firstName.orEmpty(),
                lastName = addressFragment?.lastName.orEmpty(),
                phone = addressFragment?.phoneNumber.orEmpty(),
                city = addressFragment?.city.orEmpty(),
                country = addressFragment?.country.orEmpty(),
                postalCode = addressFragment?.postalCode.orEmpty(),
                line1 = addressFragment?.line1.orEmpty(),
                line2 = addressFragment?.line2.orEmpty(),
                state = addressFragment?.state.orEmpty(),
                email = email,
                buyerType = CartBuyerType.initWith(addressFragment?.buyerType?.name),
                vatNumber = addressFragment?.vatNumber.orEmpty()
            )
        }
    }
}
