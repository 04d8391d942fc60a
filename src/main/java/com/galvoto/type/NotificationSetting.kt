/*
 * Holds the schema object type "NotificationSetting" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class NotificationSetting {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "NotificationSetting").build()
  }
}
