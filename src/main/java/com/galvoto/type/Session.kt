/*
 * Holds an Apollo ObjectType named "Session", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Session {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Session").build()
  }
}
