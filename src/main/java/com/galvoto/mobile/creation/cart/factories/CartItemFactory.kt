/*
 * Turns a CartItemDetailsFragment into a CartItem. It requires the fragment and its itemId, and
 * passes the coupon, details and prices to CartCouponFactory, ContentCartFactory and MoneyFactory.
 * The item type comes from substrings of itemId. initWith throws ParsingException when required
 * data is missing, and initWithSafe runs it inside AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.models.CartContentInterface
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.models.SystemDiscountType
import com.galvoto.fragment.CartItemDetailsFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory

class CartItemFactory {
	companion object {

		/**
		 * Runs initWith inside AnalyticsManager.runSafelyAndLog and returns that call's nullable
		 * CartItem.
		 */
		fun initWithSafe(cartItemDetailsFragment: CartItemDetailsFragment?): CartItem? {
			return AnalyticsManager.runSafelyAndLog {
				initWith(cartItemDetailsFragment)
			}
		}

		/**
		 * Throws ParsingException when the fragment or its itemId is null, and exceptions from
		 * ContentCartFactory.initWith propagate unchanged, so one bad details block fails the
		 * whole item.
		 */
		fun initWith(cartItemDetailsFragment: CartItemDetailsFragment?): CartItem {
			if (cartItemDetailsFragment == null) {
				throw ParsingException.decodingException(cartItemDetailsFragment.toString(),"cartItemDetailsFragment is Null")
			}
			val itemId = cartItemDetailsFragment.itemId
				?: throw ParsingException.decodingException(
					cartItemDetailsFragment.toString(),
					"cartItemDetailsFragment.itemId is Null"
				)

			val coupon = CartCouponFactory.initWith(cartItemDetailsFragment.coupon?.cartItemCouponFragment)
			val cci: CartContentInterface = ContentCartFactory.initWith(cartItemDetailsFragment.details)
			val price = MoneyFactory.initWith(cartItemDetailsFragment.price?.moneyFragment)
			val salePrice = MoneyFactory.initWith(cartItemDetailsFragment.salePrice?.moneyFragment)
			// A missing flag is treated as false.
			val excludeFromBulkDiscounts = cartItemDetailsFragment.excludeFromBulkDiscounts ?: false
			// Discounts without a known type are skipped
			val list: List<SystemDiscountType> = cartItemDetailsFragment.systemDiscounts?.mapNotNull {
				SystemDiscountType.initWith(it?.name)
			} ?: emptyList()

			return CartItem(
				itemId,
				coupon,
				cci,
				getType(itemId),
				price,
				salePrice,
				excludeFromBulkDiscounts,
				list
			)
		}

		/**
		 * The first matching substring wins, so the order of checks matters: "TK01AM" contains
		 * both TK and AM and yields TRACK. An id with none of the five codes, or a null id, yields
		 * UNKNOWN.
		 */
		private fun getType(id: String?): CartItemType{
			return if (id?.contains("TK") == true) {
				CartItemType.TRACK
			}else if (id?.contains("AM") == true) {
				CartItemType.ALBUM
			}else if (id?.contains("ND") == true) {
				CartItemType.NEGOTIATION_TRACK
			}else if (id?.contains("SK") == true) {
				CartItemType.SOUND_KIT
			}else if (id?.contains("SE") == true) {
				CartItemType.SERVICE
			}else {
				CartItemType.UNKNOWN
			}
		}
	}
}
