/*
 * Holds an Apollo ObjectType named "TrackBundle", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class TrackBundle {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TrackBundle").build()
  }
}
