/*
 * Holds the schema object type "Asset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Asset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Asset").build()
  }
}
