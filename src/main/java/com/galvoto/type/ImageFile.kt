/*
 * Holds the schema object type "ImageFile" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImageFile {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImageFile").build()
  }
}
