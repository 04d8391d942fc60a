/*
 * Holds an Apollo ObjectType named "Size", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Size {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Size").build()
  }
}
