/*
 * Defines a GraphQL mutation that sends a list of member notification setting inputs and reads
 * back the updated settings. serializeVariables writes the list through the variables adapter, and
 * the request carries the operation text or its identifier under OPERATION_NAME. adapter() decodes
 * the reply using the field layout that rootField() builds from the generated selections. Each
 * returned entry keeps its __typename beside the fragment fields named in the document.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostupdateNotificationsSettingsMutation_ResponseAdapter
import com.galvoto.adapter.PostupdateNotificationsSettingsMutation_VariablesAdapter
import com.galvoto.fragment.MemberNotificationSettingFragment
import com.galvoto.selections.PostupdateNotificationsSettingsMutationSelections
import com.galvoto.type.MemberNotificationSettingInput

/**
 * Entries may be null, but the list may not, which matches the [MemberNotificationSettingInput]!
 * type declared for the variable.
 */
data class PostupdateNotificationsSettingsMutation(
  val memberNotificationSettingInput: List<MemberNotificationSettingInput?>
) : Mutation<PostupdateNotificationsSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostupdateNotificationsSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      PostupdateNotificationsSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PostupdateNotificationsSettingsMutationSelections.__root)
      .build()

  /**
   * Both the list and each of its entries may be null, so callers must check for null before
   * reading a setting.
   */
  data class Data(
    val updateNotificationsSettings: List<UpdateNotificationsSetting?>?
  ) : Mutation.Data

  data class UpdateNotificationsSetting(
    val __typename: String,
    val memberNotificationSettingFragment: MemberNotificationSettingFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "bbd386ced9d187503a2091f97a091869e9ef21cef2dba3563e096ffd7b93fb8f"

    const val OPERATION_NAME: String = "PostupdateNotificationsSettings"

    /**
     * ${'$'} puts a literal dollar sign into the text so that GraphQL sees a variable reference,
     * while Kotlin fills in $OPERATION_NAME itself.
     */
    val OPERATION_DOCUMENT: String =
        """mutation $OPERATION_NAME(${'$'}memberNotificationSettingInput: [MemberNotificationSettingInput]!) { updateNotificationsSettings(notificationSettings: ${'$'}memberNotificationSettingInput) { __typename ...MemberNotificationSettingFragment } }  fragment MemberNotificationSettingFragment on MemberNotificationSetting { channel created enabled id notificationSettingsGroup v2Id }"""
  }
}
