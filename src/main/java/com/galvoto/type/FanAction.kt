/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object FanAction.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class FanAction {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "FanAction").build()
  }
}
