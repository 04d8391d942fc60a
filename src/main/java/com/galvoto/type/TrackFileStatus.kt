/*
 * Holds an Apollo ObjectType named "TrackFileStatus", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class TrackFileStatus {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TrackFileStatus").build()
  }
}
