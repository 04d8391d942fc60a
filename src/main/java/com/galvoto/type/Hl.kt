/*
 * Holds the schema object type "Hl" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Hl {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Hl").build()
  }
}
