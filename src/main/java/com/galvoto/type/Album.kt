/*
 * Holds the schema object type "Album" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Album {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Album").build()
  }
}
