/*
 * Declares the CartItemSoundKit object type as an implementation of CartItemInterface's type.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemSoundKit {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemSoundKit").interfaces(listOf(CartItemInterface.type)).build()
  }
}
