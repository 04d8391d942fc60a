/*
 * Holds the schema object type "Page_AlbumAsset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Page_AlbumAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Page_AlbumAsset").build()
  }
}
