/*
 * Holds the schema object type "ImpactStats" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImpactStats {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImpactStats").build()
  }
}
