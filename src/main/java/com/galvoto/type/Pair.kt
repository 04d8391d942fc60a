/*
 * Holds an Apollo ObjectType named "Pair", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Pair {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Pair").build()
  }
}
