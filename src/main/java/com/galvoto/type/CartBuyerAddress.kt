/*
 * Declares the CartBuyerAddress schema object type as a shared constant.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartBuyerAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartBuyerAddress").build()
  }
}
