/*
 * Holds the schema object type "Binary" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Binary {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Binary").build()
  }
}
