/*
 * Models a variable-free Apollo query for the current member's notification settings grouped by
 * app. Since there are no variables, nothing is serialized and equality depends only on the class.
 * The response adapter parses the reply into Data, then Me, then a list of
 * NotificationsSettingsByApp entries, each holding a NotificationSettingFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetNotificationsSettingsByAppQuery_ResponseAdapter
import com.galvoto.fragment.NotificationSettingFragment
import com.galvoto.selections.GetNotificationsSettingsByAppQuerySelections

class GetNotificationsSettingsByAppQuery : Query<GetNotificationsSettingsByAppQuery.Data> {
  // Queries without variables are equal whenever they are of the same class
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Hashing the class keeps hashCode in line with equals: every instance is equal to every other,
   * so all of them must share one hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = Unit

  override fun adapter(): Adapter<Data> = GetNotificationsSettingsByAppQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galvoto.type.Query.Companion.type)
          .selections(GetNotificationsSettingsByAppQuerySelections.__root).build()

  data class Data(
    val me: Me?,
  ) : Query.Data

  /**
   * The list itself can be null, but each element in it is non-null.
   */
  data class Me(
    val notificationsSettingsByApp: List<NotificationsSettingsByApp>?,
  )

  data class NotificationsSettingsByApp(
    val __typename: String,
    val notificationSettingFragment: NotificationSettingFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "3e9192b1529453db26b3468d0c3b3ee93e1baad9baf419f1d2abd5984f097be1"

    /**
     * SettingFragment is appended because NotificationSettingFragment spreads it inside setting,
     * so the server needs both definitions.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetNotificationsSettingsByApp { me: member { notificationsSettingsByApp { __typename ...NotificationSettingFragment } } }  fragment SettingFragment on Setting { channel enabled label }  fragment NotificationSettingFragment on NotificationSetting { description label notificationSettingsGroup setting { __typename ...SettingFragment } }"

    const val OPERATION_NAME: String = "GetNotificationsSettingsByApp"
  }
}
