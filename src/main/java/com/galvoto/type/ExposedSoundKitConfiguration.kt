/*
 * Holds the schema object type "ExposedSoundKitConfiguration" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedSoundKitConfiguration {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedSoundKitConfiguration").build()
  }
}
