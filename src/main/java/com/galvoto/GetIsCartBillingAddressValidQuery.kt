/*
 * Asks, with a GraphQL query that takes no variables, only whether the cart's billing address is
 * valid, and returns the answer as a nullable Boolean in Data. Apollo sends the request using
 * name(), id() and document(), and decodes the reply through the adapter returned by adapter().
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetIsCartBillingAddressValidQuery_ResponseAdapter
import com.galvoto.selections.GetIsCartBillingAddressValidQuerySelections

class GetIsCartBillingAddressValidQuery() : Query<GetIsCartBillingAddressValidQuery.Data> {
  /**
   * All instances compare equal because the query carries no variables, and hashCode uses the
   * class hash to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * The type allows null, so a response with a null field still parses, and callers must tell null
   * apart from false.
   */
  data class Data(
    val isCartBillingAddressValid: Boolean?,
  ) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // This operation does not have any variables
  }

  override fun adapter(): Adapter<Data> = GetIsCartBillingAddressValidQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the data root, typed as Query, with the isCartBillingAddressValid selection, so the
   * runtime knows which fields the response holds.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", com.galvoto.type.Query.type).selections(GetIsCartBillingAddressValidQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "2f46afb155684e3b9dd25e31c9638f3b6f19fa8ba7e61be18d48db764e4813d7"

    val OPERATION_DOCUMENT: String
      get() = "query GetIsCartBillingAddressValid { isCartBillingAddressValid }"

    const val OPERATION_NAME: String = "GetIsCartBillingAddressValid"
  }
}
