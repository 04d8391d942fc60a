/*
 * Declares the CartItemCoupon schema object type as a shared constant.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemCoupon {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemCoupon").build()
  }
}
