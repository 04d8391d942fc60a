/*
 * Holds the schema object type "AlbumAsset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AlbumAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AlbumAsset").build()
  }
}
