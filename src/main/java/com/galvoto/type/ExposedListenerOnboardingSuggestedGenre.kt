/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedListenerOnboardingSuggestedGenre.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedListenerOnboardingSuggestedGenre {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedListenerOnboardingSuggestedGenre")
        .build()
  }
}
