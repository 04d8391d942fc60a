/*
 * Holds the schema object type "GalvotoPay" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class GalvotoPay {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "GalvotoPay").build()
  }
}
