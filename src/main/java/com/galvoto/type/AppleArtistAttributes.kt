/*
 * Holds the schema object type "AppleArtistAttributes" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AppleArtistAttributes {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AppleArtistAttributes").build()
  }
}
