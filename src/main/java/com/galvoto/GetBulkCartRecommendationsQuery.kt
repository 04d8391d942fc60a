/*
 * Defines a GraphQL query with no arguments that fetches the cart's bulk discount recommendations
 * through a fragment spread. Because it has no arguments, serializeVariables writes nothing.
 * Equality then depends only on the class, so every instance stands for the same request. The
 * response adapter fills Data, then Cart, then each BulkDiscountRecommendation wrapper.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetBulkCartRecommendationsQuery_ResponseAdapter
import com.galvoto.selections.GetBulkCartRecommendationsQuerySelections

class GetBulkCartRecommendationsQuery : Query<GetBulkCartRecommendationsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetBulkCartRecommendationsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetBulkCartRecommendationsQuerySelections.__root).build()

  data class Data(
    val cart: Cart?,
  ) : Query.Data

  /**
   * Both the list and its entries are nullable, so a caller must handle a missing cart, a missing
   * list and null items.
   */
  data class Cart(
    val bulkDiscountRecommendations: List<BulkDiscountRecommendation?>?,
  )

  data class BulkDiscountRecommendation(
    val __typename: String,
    val bulkDiscountRecommendation: com.galvoto.fragment.BulkDiscountRecommendation,
  )

  /**
   * With no properties to compare, any two instances are equal, and hashCode uses the class hash
   * so that it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "4ecbd410b9bb5c2ced237d79b19766abaa650e579f1385e5d905088f5840d1bf"

    val OPERATION_DOCUMENT: String =
        "query GetBulkCartRecommendations { cart { bulkDiscountRecommendations { __typename ...bulkDiscountRecommendation } } }  fragment bulkDiscountRecommendation on BulkDiscountRecommendation { title addMore freeTrack minimumTrackPurchase sellerId message }"

    const val OPERATION_NAME: String = "GetBulkCartRecommendations"
  }
}
