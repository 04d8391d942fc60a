/*
 * Holds the schema object type "ImpactTrack" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImpactTrack {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImpactTrack").build()
  }
}
