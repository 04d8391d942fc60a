/*
 * Parses a whole CartFragment into CartDetails, combining the money totals, seller groups, item
 * count, subscription id and billing address. The public initWithSafe wraps the throwing private
 * initWith in AnalyticsManager.runSafelyAndLog. Going by its nullable return type, callers get
 * either a CartDetails or null.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.models.CartDetails
import com.galvoto.fragment.CartFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory

class CartDetailsFactory {
    companion object {
        fun initWithSafe(cartFragment: CartFragment?): CartDetails? {
            return AnalyticsManager.runSafelyAndLog { initWith(cartFragment) }
        }

        @Throws(ParsingException::class)
        private fun initWith(cartFragment: CartFragment?): CartDetails {
            if (cartFragment == null)
                // Only a null cart is rejected outright here. In that case cartFragment.toString()
                // yields the text "null".
                throw ParsingException.decodingException(cartFragment.toString(), "cartFragment is Null")

            // Each money field hands its possibly null moneyFragment to MoneyFactory. A missing
            // quantity counts as 0 items, and a missing subscription id becomes an empty string.
            // Groups come from CartGroupFactory, which is declared to throw ParsingException.
            return CartDetails(
                gross = MoneyFactory.initWith(cartFragment.gross?.moneyFragment),
                discount = MoneyFactory.initWith(cartFragment.discount?.moneyFragment),
                shipping = MoneyFactory.initWith(cartFragment.shipping?.moneyFragment),
                serviceFee = MoneyFactory.initWith(cartFragment.serviceFee?.moneyFragment),
                tax = MoneyFactory.initWith(cartFragment.tax?.moneyFragment),
                net = MoneyFactory.initWith(cartFragment.net?.moneyFragment),
                groups = CartGroupFactory.initWith(cartFragment),
                totalItems = cartFragment.quantity ?: 0,
                subscriptionId = cartFragment.subscriptionId.orEmpty(),
                cartAddress = CartAddressFactory.initWith(
                    cartAddressFragment = cartFragment.address?.billing?.cartAddressFragment
                )
            )
        }
    }
}
