/*
 * Describes one GraphQL query with no variables that fetches the account's payment settings
 * through AccountPaymentSettingsFragment. Because the query takes no input, the class has no
 * constructor fields and writes no variables. adapter() parses the reply into Data, and
 * rootField() gives the selection under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAccountPaymentSettingsQuery_ResponseAdapter
import com.galvoto.fragment.AccountPaymentSettingsFragment
import com.galvoto.selections.GetAccountPaymentSettingsQuerySelections

/**
 * The class carries no state, so equality is by class alone.
 */
class GetAccountPaymentSettingsQuery : Query<GetAccountPaymentSettingsQuery.Data> {
  /**
   * Any two instances are equal, and hashCode is taken from the class, so it stays consistent with
   * equals, for example when instances are used as map keys.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetAccountPaymentSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetAccountPaymentSettingsQuerySelections.__root)
    .build()

  data class Data(
    val accountPaymentSettings: AccountPaymentSettings?,
  ) : Query.Data

  /**
   * Holds __typename and the fragment's fields, both read from the same accountPaymentSettings
   * object.
   */
  data class AccountPaymentSettings(
    val __typename: String,
    val accountPaymentSettingsFragment: AccountPaymentSettingsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "f5fb907445f245702a7af3667b6ccff6d1fb8d781d907ef1e3c878d30cbee420"

    val OPERATION_DOCUMENT: String
      get() = "query GetAccountPaymentSettings { accountPaymentSettings { __typename ...AccountPaymentSettingsFragment } }  fragment AccountPaymentSettingsFragment on AccountPaymentSettings { serviceFeeSetting sellerPercentage message }"

    const val OPERATION_NAME: String = "GetAccountPaymentSettings"
  }
}
