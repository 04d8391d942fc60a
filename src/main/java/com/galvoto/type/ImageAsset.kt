/*
 * Holds the schema object type "ImageAsset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImageAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImageAsset").build()
  }
}
