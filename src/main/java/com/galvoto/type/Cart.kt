/*
 * Exposes only the GraphQL object type descriptor named Cart.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a cart.
 */
class Cart {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Cart").build()
  }
}
