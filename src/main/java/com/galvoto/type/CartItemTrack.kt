/*
 * Declares the CartItemTrack object type as an implementation of CartItemInterface's type.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemTrack {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemTrack").interfaces(listOf(CartItemInterface.type)).build()
  }
}
