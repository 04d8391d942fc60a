/*
 * Holds the schema object type "ImpactLyricsWriter" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImpactLyricsWriter {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImpactLyricsWriter").build()
  }
}
