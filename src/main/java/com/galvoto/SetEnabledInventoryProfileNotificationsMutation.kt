/*
 * Describes a GraphQL mutation that sets the enabled notification types for the given id, packaged
 * for Apollo's runtime. The data class carries the variables, and the companion supplies the fixed
 * id, document and name. Serialization goes to a generated variables adapter and parsing to a
 * response adapter. The response nests a wrapper holding __typename plus a fragment object, so
 * callers read the settings through profileFollowingNotificationsSettingsFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.SetEnabledInventoryProfileNotificationsMutation_ResponseAdapter
import com.galvoto.adapter.SetEnabledInventoryProfileNotificationsMutation_VariablesAdapter
import com.galvoto.fragment.ProfileFollowingNotificationsSettingsFragment
import com.galvoto.selections.SetEnabledInventoryProfileNotificationsMutationSelections
import com.galvoto.type.ExposedProfileFollowNotificationType

/**
 * types is optional, and both the list and its items are nullable, matching
 * [ExposedProfileFollowNotificationType] in the document. id is required and is sent as the
 * followerId argument.
 */
data class SetEnabledInventoryProfileNotificationsMutation(
  val types: Optional<List<ExposedProfileFollowNotificationType?>?> = Optional.Absent,
  val id: String
) : Mutation<SetEnabledInventoryProfileNotificationsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetEnabledInventoryProfileNotificationsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      SetEnabledInventoryProfileNotificationsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Mutation.type).selections(
      selections = SetEnabledInventoryProfileNotificationsMutationSelections.__root).build()

  /**
   * The top-level result is nullable, so a null here means the mutation returned no settings
   * object.
   */
  data class Data(
    val setEnabledInventoryTypesProfileNotifications: SetEnabledInventoryTypesProfileNotifications?
  ) : Mutation.Data

  /**
   * Holds the payload: __typename from the response and the fragment's fields (hasEnabled, types).
   * These are grouped in ProfileFollowingNotificationsSettingsFragment rather than flattened into
   * this class.
   */
  data class SetEnabledInventoryTypesProfileNotifications(
    val __typename: String,
    val profileFollowingNotificationsSettingsFragment: ProfileFollowingNotificationsSettingsFragment
  )

  companion object {
    const val OPERATION_ID: String = "7095aef49344ae9c3c987e93aec7cf8a91a9fe0a997bb6ca27721ca801ecf04f"

    /**
     * The fragment definition follows the operation in the same string, so whoever receives this
     * text can resolve the ...ProfileFollowingNotificationsSettingsFragment spread. The \$ escapes
     * prevent Kotlin string templating.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetEnabledInventoryProfileNotifications(\$types: [ExposedProfileFollowNotificationType], \$id: String!) { setEnabledInventoryTypesProfileNotifications(types: \$types, followerId: \$id) { __typename ...ProfileFollowingNotificationsSettingsFragment } }  fragment ProfileFollowingNotificationsSettingsFragment on ExposedProfileFollowingNotificationSettings { hasEnabled types }"

    const val OPERATION_NAME: String = "SetEnabledInventoryProfileNotifications"
  }
}
