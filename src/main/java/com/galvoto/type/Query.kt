/*
 * Holds an Apollo ObjectType named "Query", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
