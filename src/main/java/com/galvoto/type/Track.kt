/*
 * Holds an Apollo ObjectType named "Track", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Track {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Track").build()
  }
}
