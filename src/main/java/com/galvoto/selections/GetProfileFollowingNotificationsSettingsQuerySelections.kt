/*
 * Describes the response shape of a query for the notification settings tied to one follower id.
 * The result is read through ProfileFollowingNotificationsSettingsFragmentSelections. __root holds
 * the nullable profileFollowingNotificationsSettings field, and its nested list adds a non-null
 * __typename plus a fragment limited to ExposedProfileFollowingNotificationSettings.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ProfileFollowingNotificationsSettingsFragmentSelections
import com.galvoto.type.ExposedProfileFollowingNotificationSettings
import com.galvoto.type.GraphQLString

object GetProfileFollowingNotificationsSettingsQuerySelections {
  /**
   * The fragment's fields are applied only when __typename equals
   * ExposedProfileFollowingNotificationSettings.
   */
  private val __profileFollowingNotificationsSettings = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "ExposedProfileFollowingNotificationSettings",
          possibleTypes = listOf("ExposedProfileFollowingNotificationSettings")
        )
        .selections(ProfileFollowingNotificationsSettingsFragmentSelections.__root)
        .build()
  )

  /**
   * The followerId argument reads the operation variable id, not one named followerId, so the two
   * names must be kept in step separately.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "profileFollowingNotificationsSettings",
          type = ExposedProfileFollowingNotificationSettings.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("followerId", CompiledVariable("id")).build()
        ))
        .selections(__profileFollowingNotificationsSettings)
        .build()
  )
}
