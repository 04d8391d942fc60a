/*
 * Selects a notification setting's description, label and group, plus a setting list whose element
 * fields come from SettingFragmentSelections through a spread on Setting.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.SettingFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.NotificationSettingsGroup
import com.galvoto.type.Setting

object NotificationSettingFragmentSelections {
  /**
   * __typename is nullable here, and the fragment body applies to each list element whose
   * __typename is "Setting". The list is declared before __root, which embeds it.
   */
  private val __setting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Setting",
      possibleTypes = listOf("Setting")
    ).selections(SettingFragmentSelections.__root).build()
  )

  /**
   * setting is Setting.type.list() with no notNull(), so both the list and its items may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notificationSettingsGroup",
      type = NotificationSettingsGroup.type
    ).build(),
    CompiledField.Builder(
      name = "setting",
      type = Setting.type.list()
    ).selections(__setting).build()
  )
}
