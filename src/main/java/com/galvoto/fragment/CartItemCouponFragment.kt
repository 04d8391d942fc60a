/*
 * Coupon fragment data: a value and a code, both nullable strings.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemCouponFragment(
  val value: String?,
  val code: String?
) : Fragment.Data
