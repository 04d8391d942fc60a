/*
 * Defines a GraphQL query with no arguments that returns one Boolean, canAddProKitWithDiscount.
 * With no variables, serializeVariables writes nothing. Any two instances compare equal because
 * equals and hashCode depend only on the class.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetCanAddProKitWithDiscountQuery_ResponseAdapter
import com.galvoto.selections.GetCanAddProKitWithDiscountQuerySelections

class GetCanAddProKitWithDiscountQuery : Query<GetCanAddProKitWithDiscountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetCanAddProKitWithDiscountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  ).selections(GetCanAddProKitWithDiscountQuerySelections.__root).build()

  data class Data(
    val canAddProKitWithDiscount: Boolean,
  ) : Query.Data

  /**
   * Instances carry no state, so comparing classes is enough.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "34a67168b4745dc1964b0e3571bbe7846fcda5384331c9b35e76dddaed1da4aa"

    // The document selects a single scalar field, so it needs no fragments or __typename.
    val OPERATION_DOCUMENT: String =
        "query GetCanAddProKitWithDiscount { canAddProKitWithDiscount }"

    const val OPERATION_NAME: String = "GetCanAddProKitWithDiscount"
  }
}
