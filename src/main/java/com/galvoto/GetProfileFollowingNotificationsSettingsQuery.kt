/*
 * Defines a GraphQL query that reads the following-notification settings for one follower id. The
 * runtime writes the id variable through serializeVariables and decodes the reply through
 * adapter() into Data. The settings object exposes hasEnabled and types only through
 * ProfileFollowingNotificationsSettingsFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetProfileFollowingNotificationsSettingsQuery_ResponseAdapter
import com.galvoto.adapter.GetProfileFollowingNotificationsSettingsQuery_VariablesAdapter
import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment
import com.galvoto.selections.GetProfileFollowingNotificationsSettingsQuerySelections

data class GetProfileFollowingNotificationsSettingsQuery(
  val id: String
) : Query<GetProfileFollowingNotificationsSettingsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetProfileFollowingNotificationsSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetProfileFollowingNotificationsSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    )
    .selections(selections = GetProfileFollowingNotificationsSettingsQuerySelections.__root)
    .build()

  data class Data(
    val profileFollowingNotificationsSettings: ProfileFollowingNotificationsSettings?
  ) : Query.Data

  data class ProfileFollowingNotificationsSettings(
    val __typename: String,
    val profileFollowingNotificationsSettingsFragment: ProfileFollowingNotificationsSettingsFragment
  )

  companion object {
    const val OPERATION_ID: String = "bf19effb31a24d1158f4567479663d77cbddc7b7fde01aca42e60cbe49d3317f"

    val OPERATION_DOCUMENT: String =
        "query GetProfileFollowingNotificationsSettings(\$id: String!) { profileFollowingNotificationsSettings(followerId: \$id) { __typename ...ProfileFollowingNotificationsSettingsFragment } }  fragment ProfileFollowingNotificationsSettingsFragment on ExposedProfileFollowingNotificationSettings { hasEnabled types }"

    /**
     * Returned by name(), so it must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetProfileFollowingNotificationsSettings"
  }
}
