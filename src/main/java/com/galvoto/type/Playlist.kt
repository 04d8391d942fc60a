/*
 * Holds the schema object type named Playlist, for use in Apollo type references.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Playlist {
  companion object {
    val type: ObjectType = ObjectType.Builder("Playlist").build()
  }
}
