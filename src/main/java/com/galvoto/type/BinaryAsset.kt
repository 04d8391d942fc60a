/*
 * Holds the schema object type "BinaryAsset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class BinaryAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "BinaryAsset").build()
  }
}
