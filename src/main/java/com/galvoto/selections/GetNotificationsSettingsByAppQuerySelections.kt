/*
 * Describes the selection tree that reads the member field as me, then its
 * notificationsSettingsByApp list, with each element filled from the notification-setting
 * fragment. Lists are declared inner-first because outer ones embed them during object
 * initialization.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.NotificationSettingFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.NotificationSetting

object GetNotificationsSettingsByAppQuerySelections {
  /**
   * Each element's __typename must equal NotificationSetting for the fragment's fields to apply to
   * it.
   */
  private val __notificationsSettingsByApp: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NotificationSetting",
      possibleTypes = listOf("NotificationSetting")
    ).selections(NotificationSettingFragmentSelections.__root).build()
  )

  /**
   * The list may be null, but an element inside it may not, because of notNull() before list().
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notificationsSettingsByApp",
      type = NotificationSetting.type.notNull().list()
    ).selections(__notificationsSettingsByApp).build()
  )

  /**
   * alias("me") renames only the response key. The schema field is member.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).alias("me").selections(__me).build()
  )
}
