/*
 * Holds the schema object type "MemberNotificationSetting" as a shared ObjectType descriptor.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class MemberNotificationSetting {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "MemberNotificationSetting").build()
  }
}
