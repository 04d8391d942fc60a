/*
 * Asks the server for a Veriff session link for a given product, and reads back only a URL. The
 * constructor's product is written as the $product variable by serializeVariables through the
 * variables adapter. document() and name() supply the query text and operation name, and the
 * adapter from adapter() turns the data object into Data. rootField() describes the selections
 * under data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetVeriffSessionForProductQuery_ResponseAdapter
import com.galvoto.adapter.GetVeriffSessionForProductQuery_VariablesAdapter
import com.galvoto.selections.GetVeriffSessionForProductQuerySelections
import com.galvoto.type.Product

/**
 * product is sent as $product, declared Product! in the document, so a value is always required.
 */
data class GetVeriffSessionForProductQuery(
  val product: Product,
) : Query<GetVeriffSessionForProductQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes product using the customScalarAdapters it is given.
    GetVeriffSessionForProductQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetVeriffSessionForProductQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetVeriffSessionForProductQuerySelections.__root)
    .build()

  /**
   * veriffSessionForProduct is null whenever the server answers the field with null.
   */
  data class Data(
    val veriffSessionForProduct: VeriffSessionForProduct?,
  ) : Query.Data

  /**
   * url is nullable as well, so a session object can come back without a link and callers must
   * check both levels.
   */
  data class VeriffSessionForProduct(
    val url: String?,
  )

  companion object {
    const val OPERATION_ID: String = "c001612caf26e27833c812bede8f340a61e4574062ff3ae147376bf0f5b4ef11"

    val OPERATION_DOCUMENT: String
      get() = "query GetVeriffSessionForProduct(${'$'}product: Product!) { veriffSessionForProduct(product: ${'$'}product) { url } }"

    const val OPERATION_NAME: String = "GetVeriffSessionForProduct"
  }
}
