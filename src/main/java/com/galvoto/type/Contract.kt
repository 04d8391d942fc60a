/*
 * Holds the schema object type "Contract" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Contract {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Contract").build()
  }
}
