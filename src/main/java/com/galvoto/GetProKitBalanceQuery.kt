/*
 * Describes the GetProKitBalance GraphQL query, a request with no variables for the number of
 * available ProKit uses. The client sends the text from document() or the id from id(). The
 * response is read through adapter() into Data, and rootField() gives the selection tree for that
 * single field.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetProKitBalanceQuery_ResponseAdapter
import com.galvoto.selections.GetProKitBalanceQuerySelections

/**
 * Query to fetch ProKit balance information
 */
class GetProKitBalanceQuery() : Query<GetProKitBalanceQuery.Data> {
  /**
   * Equality depends only on the class, because the query carries no state.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  override fun hashCode() = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = GetProKitBalanceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Query.type
    )
    .selections(GetProKitBalanceQuerySelections.__root)
    .build()
  }

  // The query has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * proKitBalance is nullable and can be missing from a response, but when it is present,
   * availableUses is a non-null Int.
   */
  data class Data(
    val proKitBalance: ProKitBalance?,
  ) : Query.Data

  data class ProKitBalance(
    val availableUses: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "b7286c4209e72d9e71813c0289d6c99647ddca79a159b1189742363763394f1a"

    const val OPERATION_NAME: String = "GetProKitBalance"

    /**
     * The query uses no fragments, so no fragment definitions are appended to the text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetProKitBalance { proKitBalance { availableUses } }"
  }
}
