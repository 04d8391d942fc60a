/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedListenerOnboardingSuggestedMusicianGroups, with no instance members.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedListenerOnboardingSuggestedMusicianGroups {
  companion object {
    val type: ObjectType =
        ObjectType.Builder(name = "ExposedListenerOnboardingSuggestedMusicianGroups").build()
  }
}
