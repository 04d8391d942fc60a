/*
 * Holds the schema object type "AudioAsset" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class AudioAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AudioAsset").build()
  }
}
