/*
 * Converts the groups of a CartFragment into a list of CartGroup models, one per entry and in the
 * fragment's order. For each group it builds the seller profile, the items through
 * CartItemFactory, the coupon and the payment settings. It then fills in the quantity and total,
 * falling back to defaults where values are missing.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartGroup
import com.galvoto.fragment.CartFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.account.factories.CartPaymentSettingsFactory
import com.galvoto.mobile.creation.models.factories.musician.ProfileFactory

class CartGroupFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(cartFragment: CartFragment): List<CartGroup> {
            // A missing groups list gives an empty result instead of an error.
            val groups = cartFragment.groups ?: return emptyList()
            val result = mutableListOf<CartGroup>()

            // Every group yields a CartGroup, even when its fragment is missing
            groups.forEach { group ->
                val groupFragment = group?.cartGroupFragment
                val seller = ProfileFactory.initWith(groupFragment?.seller?.simpleProfileFragment)
                // Null item entries are still passed to CartItemFactory, with a null fragment. A
                // missing items list becomes empty.
                val items = groupFragment?.items?.map {
                    CartItemFactory.initWith(it?.cartItemDetailsFragment)
                }.orEmpty()

                // Quantity falls back to the number of built items, so 3 items with no quantity
                // gives 3. The total is the net amount as a Double, or 0.0 when any link in that
                // chain is null.
                result.add(CartGroup(
                    profile = seller,
                    items = items,
                    quantity = groupFragment?.quantity ?: items.size,
                    coupon = CartCouponFactory.initWith(groupFragment?.coupon?.cartItemCouponFragment),
                    total = groupFragment?.net?.moneyFragment?.amount?.toDouble() ?: 0.0,
                    cartPaymentSettings = CartPaymentSettingsFactory.initWith(groupFragment?.paymentSettings?.cartGroupPaymentSettingsFragment)
                ))
            }

            return result
        }
    }
}
