/*
 * Holds the schema object type "Image" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Image {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Image").build()
  }
}
