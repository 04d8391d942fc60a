/*
 * Holds the schema object type "ImpactProducer" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ImpactProducer {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ImpactProducer").build()
  }
}
