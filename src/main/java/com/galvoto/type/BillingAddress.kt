package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents the customer's billing address.
 */
class BillingAddress {
  companion object {
    /**
     * This descriptor carries only the type name, with no fields or interfaces.
     */
    val type: ObjectType = ObjectType.Builder(name = "BillingAddress").build()
  }
}
