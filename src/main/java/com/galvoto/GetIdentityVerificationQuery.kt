/*
 * Describes one GraphQL query that asks for the identity verification status tied to a Product
 * value. The product is written as the only variable. adapter() reads the reply into Data, whose
 * identityVerification holds a nullable status enum. rootField() gives the selection under the
 * Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetIdentityVerificationQuery_ResponseAdapter
import com.galvoto.adapter.GetIdentityVerificationQuery_VariablesAdapter
import com.galvoto.selections.GetIdentityVerificationQuerySelections
import com.galvoto.type.IdentityVerificationStatus
import com.galvoto.type.Product

/**
 * product is a schema enum and is required, matching Product! in the document.
 */
data class GetIdentityVerificationQuery(
  val product: Product,
) : Query<GetIdentityVerificationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetIdentityVerificationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetIdentityVerificationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetIdentityVerificationQuerySelections.__root)
    .build()

  data class Data(
    val identityVerification: IdentityVerification?,
  ) : Query.Data

  /**
   * status is a plain enum with no fragment, so the class has no __typename.
   */
  data class IdentityVerification(
    val status: IdentityVerificationStatus?,
  )

  companion object {
    const val OPERATION_ID: String = "eb13d6b1bce66fb6e8151386c7ab2da5f73d43353381b4a05c591e14e3973109"

    /**
     * The product variable is passed straight into identityVerification, and only status is
     * selected.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetIdentityVerification(${'$'}product: Product!) { identityVerification(product: ${'$'}product) { status } }"

    const val OPERATION_NAME: String = "GetIdentityVerification"
  }
}
