/*
 * Holds the schema object type "Collaboration" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Collaboration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Collaboration").build()
  }
}
