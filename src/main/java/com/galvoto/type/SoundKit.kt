/*
 * Holds an Apollo ObjectType named "SoundKit", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class SoundKit {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SoundKit").build()
  }
}
