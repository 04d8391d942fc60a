/*
 * Holds the schema object type "ExposedConfiguration" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedConfiguration").build()
  }
}
