/*
 * Holds one cart group as immutable Apollo fragment data; each nested class pairs the GraphQL
 * __typename with the fragment that carries that object's fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every property is nullable, so callers must handle each being absent, and the items list may
 * also hold null entries.
 */
data class CartGroupFragment(
  val net: Net?,
  val items: List<Item?>?,
  val seller: Seller?,
  val quantity: Int?,
  val coupon: Coupon?,
  val paymentSettings: PaymentSettings?,
) : Fragment.Data {
  data class Net(
    val __typename: String,
    val moneyFragment: MoneyFragment,
  )

  data class Item(
    val __typename: String,
    val cartItemDetailsFragment: CartItemDetailsFragment,
  )

  data class Seller(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment,
  )

  data class Coupon(
    val __typename: String,
    val cartItemCouponFragment: CartItemCouponFragment,
  )

  data class PaymentSettings(
    val __typename: String,
    val cartGroupPaymentSettingsFragment: CartGroupPaymentSettingsFragment,
  )
}
