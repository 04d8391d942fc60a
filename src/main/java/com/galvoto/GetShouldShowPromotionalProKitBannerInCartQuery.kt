/*
 * Defines a GraphQL query with no arguments that asks whether the promotional Pro Kit banner
 * should show in the cart. Because it has no variables, serializeVariables() writes nothing. The
 * response adapter turns the reply into a Data that holds one non-null Boolean.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetShouldShowPromotionalProKitBannerInCartQuery_ResponseAdapter
import com.galvoto.selections.GetShouldShowPromotionalProKitBannerInCartQuerySelections

class GetShouldShowPromotionalProKitBannerInCartQuery : Query<GetShouldShowPromotionalProKitBannerInCartQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation text declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetShouldShowPromotionalProKitBannerInCartQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetShouldShowPromotionalProKitBannerInCartQuerySelections.__root)
    .build()

  /**
   * The flag is non-null, so parsing a reply depends on the server sending a Boolean value for
   * this field.
   */
  data class Data(
    val shouldShowPromotionalProKitBannerInCart: Boolean,
  ) : Query.Data

  /**
   * The class has no properties, so every instance counts as equal to every other instance, and
   * hashCode() depends on the class alone to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "71fb728991047d4825905c4ee160688f4813747a4c76270392e70dedd906c703"

    val OPERATION_DOCUMENT: String
      get() = "query GetShouldShowPromotionalProKitBannerInCart { shouldShowPromotionalProKitBannerInCart }"

    const val OPERATION_NAME: String = "GetShouldShowPromotionalProKitBannerInCart"
  }
}
