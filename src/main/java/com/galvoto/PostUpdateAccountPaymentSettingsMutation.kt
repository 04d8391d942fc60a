/*
 * Describes the updateAccountPaymentSettings mutation, which takes one
 * AccountPaymentServiceFeeConfigurationInput, in the form Apollo Kotlin needs to send the request
 * and parse the reply. The configuration object is written as the $configuration variable by the
 * variables adapter. The reply is a list, and each element carries __typename plus
 * AccountPaymentSettingsFragment (serviceFeeSetting, sellerPercentage, message).
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostUpdateAccountPaymentSettingsMutation_ResponseAdapter
import com.galvoto.adapter.PostUpdateAccountPaymentSettingsMutation_VariablesAdapter
import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.selections.PostUpdateAccountPaymentSettingsMutationSelections
import com.galvoto.type.AccountPaymentServiceFeeConfigurationInput

/**
 * configuration is a generated input type; the document requires it as non-null
 * (AccountPaymentServiceFeeConfigurationInput!).
 */
data class PostUpdateAccountPaymentSettingsMutation(
  val configuration: AccountPaymentServiceFeeConfigurationInput,
) : Mutation<PostUpdateAccountPaymentSettingsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostUpdateAccountPaymentSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostUpdateAccountPaymentSettingsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostUpdateAccountPaymentSettingsMutationSelections.__root)
    .build()

  /**
   * Both the list and its elements are nullable. A reply such as [s1, null] is therefore valid,
   * and callers must handle a null list as well as null entries.
   */
  data class Data(
    val updateAccountPaymentSettings: List<UpdateAccountPaymentSetting?>?,
  ) : Mutation.Data

  /**
   * Each list element keeps __typename alongside the fragment data selected for it.
   */
  data class UpdateAccountPaymentSetting(
    val __typename: String,
    val accountPaymentSettingsFragment: AccountPaymentSettingsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "370f20cbf92c4e2f5f1be79f1194f46457b7c2ef4d622837ca2eb2acfacf3183"

    /**
     * The variable $configuration is passed to the argument of the same name on
     * updateAccountPaymentSettings.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostUpdateAccountPaymentSettings(${'$'}configuration: AccountPaymentServiceFeeConfigurationInput!) { updateAccountPaymentSettings(configuration: ${'$'}configuration) { __typename ...AccountPaymentSettingsFragment } }  fragment AccountPaymentSettingsFragment on AccountPaymentSettings { serviceFeeSetting sellerPercentage message }"

    const val OPERATION_NAME: String = "PostUpdateAccountPaymentSettings"
  }
}
