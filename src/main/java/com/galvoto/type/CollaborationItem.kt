/*
 * Holds the schema object type "CollaborationItem" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CollaborationItem {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "CollaborationItem").build()
  }
}
