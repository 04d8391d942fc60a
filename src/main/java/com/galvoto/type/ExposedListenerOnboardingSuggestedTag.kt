/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedListenerOnboardingSuggestedTag.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedListenerOnboardingSuggestedTag {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedListenerOnboardingSuggestedTag")
        .build()
  }
}
