/*
 * Holds the schema object type "Location" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Location {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Location").build()
  }
}
