/*
 * Declares the CartItemNegotiation object type, recorded as implementing CartItemInterface in the
 * schema.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemNegotiation {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemNegotiation").interfaces(listOf(
        CartItemInterface.type
        )).build()
  }
}
