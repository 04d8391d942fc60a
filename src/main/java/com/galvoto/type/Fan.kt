/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object Fan.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Fan {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Fan").build()
  }
}
