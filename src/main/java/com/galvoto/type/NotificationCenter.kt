/*
 * Holds the schema object type "NotificationCenter" as one shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class NotificationCenter {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NotificationCenter").build()
  }
}
