/*
 * Declares the CartItemMerchandise object type, recorded as implementing CartItemInterface in the
 * schema.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemMerchandise {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemMerchandise").interfaces(listOf(
        CartItemInterface.type
        )).build()
  }
}
