/*
 * Exposes the schema object type TrackCollectionIndex as a Kotlin class with no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class TrackCollectionIndex {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "TrackCollectionIndex").build()
  }
}
