/*
 * Describes a GraphQL query with no variables that asks the server a single yes/no field,
 * canSetupBillingType, and reads the answer into Data. Apollo sends it using document(), id() and
 * name(), calls serializeVariables() to write the variables (nothing here), and uses adapter() and
 * rootField() to parse the JSON reply and place it in the cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCanSetupBillingTypeQuery_ResponseAdapter
import com.galvoto.selections.GetCanSetupBillingTypeQuerySelections

class GetCanSetupBillingTypeQuery : Query<GetCanSetupBillingTypeQuery.Data> {
  /**
   * With no variables, every instance asks exactly the same thing, so equality and hashing depend
   * only on the class and any two instances compare equal.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  override fun hashCode() = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetCanSetupBillingTypeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
      ).
      selections(GetCanSetupBillingTypeQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The field is non-null, so callers get a plain Boolean with no null case.
   */
  data class Data(
    val canSetupBillingType: Boolean
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "ca7ae5ffba427cf2cb2f106854918cd96cd099eaa075a8ea08460cfd4cc44788"

    const val OPERATION_NAME: String = "GetCanSetupBillingType"

    val OPERATION_DOCUMENT: String
      get() = "query GetCanSetupBillingType { canSetupBillingType }"
  }
}
