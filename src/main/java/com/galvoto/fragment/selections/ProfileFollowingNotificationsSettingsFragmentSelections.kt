/*
 * Selects a profile's following-notification settings: a hasEnabled flag that notNull() makes
 * non-nullable, and a nullable list of notification types.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledSelection

object ProfileFollowingNotificationsSettingsFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasEnabled",
      type = com.galvoto.type.GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "types",
      type = com.galvoto.type.ExposedProfileFollowNotificationType.type.list()
    ).build()
  )
}
