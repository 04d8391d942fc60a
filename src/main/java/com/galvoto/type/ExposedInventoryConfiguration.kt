/*
 * Holds the schema object type "ExposedInventoryConfiguration" as one shared ObjectType
 * descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedInventoryConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedInventoryConfiguration").build()
  }
}
