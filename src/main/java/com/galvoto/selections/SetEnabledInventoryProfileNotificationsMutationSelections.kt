/*
 * Describes the selection set of the setEnabledInventoryTypesProfileNotifications mutation for the
 * Apollo runtime. The root field takes two arguments bound to operation variables. Its nullable
 * result is read as __typename plus the fields of the shared profile-following notification
 * settings fragment. The private nested list feeds the public __root list.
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

public object SetEnabledInventoryProfileNotificationsMutationSelections {
  /**
   * Kotlin initializes object properties from top to bottom, so this list has to stay above
   * __root. If it moved below, __root would capture null here.
   */
  private val __setEnabledInventoryTypesProfileNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExposedProfileFollowingNotificationSettings",
      possibleTypes = listOf("ExposedProfileFollowingNotificationSettings")
    ).selections(ProfileFollowingNotificationsSettingsFragmentSelections.__root)
    .build()
  )

  /**
   * In each argument the first string is the schema argument and the second is the operation
   * variable. For example, followerId reads the value passed as id, not a variable named
   * followerId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setEnabledInventoryTypesProfileNotifications",
      type = ExposedProfileFollowingNotificationSettings.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "followerId",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "types",
        value = CompiledVariable("types")
      ).build()
    ))
    .selections(__setEnabledInventoryTypesProfileNotifications)
    .build()
  )
}
