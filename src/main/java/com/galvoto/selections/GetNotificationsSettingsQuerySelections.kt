/*
 * Describes the selection tree that reads the member field as me, then its
 * allNotificationsSettings list, with each element filled from the member-notification-setting
 * fragment. The inner lists are declared first so that each is built before the list that embeds
 * it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.MemberNotificationSettingFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Member
import com.galvoto.type.MemberNotificationSetting

object GetNotificationsSettingsQuerySelections {
  /**
   * The fragment applies to an element only when its __typename is MemberNotificationSetting.
   */
  private val __allNotificationsSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MemberNotificationSetting",
      possibleTypes = listOf("MemberNotificationSetting")
    ).selections(MemberNotificationSettingFragmentSelections.__root).build()
  )

  /**
   * Here list() is applied without notNull(), so both the list and each of its elements may be
   * null, unlike the by-app settings list.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "allNotificationsSettings",
      type = MemberNotificationSetting.type.list()
    ).selections(__allNotificationsSettings).build()
  )

  /**
   * The response key is me, while the requested field is member.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).alias("me").selections(__me).build()
  )
}
