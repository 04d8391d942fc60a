/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object ExposedProKitBalance.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedProKitBalance {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ExposedProKitBalance").build()
  }
}
