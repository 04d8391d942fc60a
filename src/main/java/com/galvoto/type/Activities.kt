/*
 * Holds the schema object type "Activities" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Activities {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Activities").build()
  }
}
