/*
 * Holds the schema object type "Metadata" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Metadata {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Metadata").build()
  }
}
