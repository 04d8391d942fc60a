/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedListenerOnboardingSuggestedMusician.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedListenerOnboardingSuggestedMusician {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedListenerOnboardingSuggestedMusician")
        .build()
  }
}
