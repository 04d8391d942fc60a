/*
 * Exposes only the GraphQL object type descriptor named CartAddress, built without extra options.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a customer's address.
 */
class CartAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CartAddress").build()
  }
}
