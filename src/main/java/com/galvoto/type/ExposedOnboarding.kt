/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object ExposedOnboarding.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedOnboarding {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedOnboarding").build()
  }
}
