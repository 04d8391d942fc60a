/*
 * Holds the schema object type "Audio" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Audio {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Audio").build()
  }
}
