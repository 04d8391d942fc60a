/*
 * Holds the schema object type "MarkAllNotificationsAsReadResult" as a shared ObjectType
 * descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MarkAllNotificationsAsReadResult {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MarkAllNotificationsAsReadResult").build()
  }
}
