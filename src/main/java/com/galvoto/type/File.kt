/*
 * Holds the schema object type "File" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class File {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "File").build()
  }
}
