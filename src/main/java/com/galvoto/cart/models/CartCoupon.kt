/*
 * Parcelable coupon with a required code and an optional value.
 */
package com.galvoto.cart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CartCoupon(
    val value: String?,
    val code: String
) : Parcelable
