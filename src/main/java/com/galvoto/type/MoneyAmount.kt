/*
 * Holds the schema object type "MoneyAmount" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MoneyAmount {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MoneyAmount").build()
  }
}
