/*
 * Exposes the schema object type SupportedCurrency as a Kotlin class with no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class SupportedCurrency {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SupportedCurrency").build()
  }
}
