/*
 * Holds only an Apollo ObjectType descriptor naming the GraphQL object
 * ExposedProfileFollowingNotificationSettings.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class ExposedProfileFollowingNotificationSettings {
  companion object {
    val type: ObjectType =
        ObjectType.Builder(name = "ExposedProfileFollowingNotificationSettings").build()
  }
}
