/*
 * Holds the schema object type "Bundle" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Bundle {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Bundle").build()
  }
}
