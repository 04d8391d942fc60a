/*
 * Holds the schema object type "AccountPaymentSettings" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AccountPaymentSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AccountPaymentSettings").build()
  }
}
