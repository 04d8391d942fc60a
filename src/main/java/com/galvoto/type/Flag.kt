/*
 * Holds the schema object type "Flag" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Flag {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Flag").build()
  }
}
