/*
 * Holds the schema object type "ImpactData" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImpactData {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImpactData").build()
  }
}
