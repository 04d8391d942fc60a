/*
 * Holds, as immutable data for Apollo's Fragment.Data, the typed result of a GraphQL selection for
 * one cart item. Each nested class pairs the server's __typename with a reused fragment for money,
 * discounts, coupon, seller or item details.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.SystemDiscount

/**
 * Every field is nullable, so callers must handle each value being absent.
 */
data class CartItemDetailsFragment(
  val itemId: String?,
  val quantity: Int?,
  val excludeFromBulkDiscounts: Boolean?,
  val salePrice: SalePrice?,
  val discount: Discount?,
  val price: Price?,
  val details: Details?,
  val bulkDiscount: BulkDiscount?,
  val coupon: Coupon?,
  val seller: Seller?,
  val systemDiscounts: List<SystemDiscount?>?
) : Fragment.Data {
  /**
   * Only cartItemInterfaceFragment is non-null here, and each type-specific fragment below it may
   * be null.
   */
  data class Details(
    val __typename: String,
    val cartItemInterfaceFragment: CartItemInterfaceFragment,
    val cartItemAlbumFragment: CartItemAlbumFragment?,
    val cartItemNegotiationFragment: CartItemNegotiationFragment?,
    val cartItemSoundKitFragment: CartItemSoundKitFragment?,
    val cartItemTrackFragment: CartItemTrackFragment?,
    val cartItemServiceInvoicePaymentFragment: CartItemServiceInvoicePaymentFragment?,
    val cartItemMerchandiseFragment: CartItemMerchandiseFragment?,
    val cartItemServiceFragment: CartItemServiceFragment?
  )

  /**
   * SalePrice, Discount and Price share one shape, each wrapping a MoneyFragment.
   */
  data class SalePrice(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class Discount(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class Price(
    val __typename: String,
    val moneyFragment: MoneyFragment
  )

  data class BulkDiscount(
    val __typename: String,
    val cartItemBulkDiscountFragment: CartItemBulkDiscountFragment
  )

  data class Coupon(
    val __typename: String,
    val cartItemCouponFragment: CartItemCouponFragment
  )

  /**
   * Seller wraps a SimpleProfileFragment, and the wrapper itself may be null on the item.
   */
  data class Seller(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment
  )
}
