/*
 * Declares the CartItemInterface schema interface type, which the cart item object types
 * reference.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.InterfaceType

class CartItemInterface {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("CartItemInterface").build()
  }
}
