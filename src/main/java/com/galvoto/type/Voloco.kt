/*
 * Holds an Apollo ObjectType named "Voloco", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Voloco {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Voloco").build()
  }
}
