/*
 * Holds the schema object type "MetadataProperties" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MetadataProperties {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MetadataProperties").build()
  }
}
