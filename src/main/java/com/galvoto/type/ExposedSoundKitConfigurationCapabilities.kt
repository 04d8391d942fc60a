/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedSoundKitConfigurationCapabilities.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedSoundKitConfigurationCapabilities {
  companion object {
    val type: ObjectType =
        ObjectType.Builder(name = "ExposedSoundKitConfigurationCapabilities").build()
  }
}
