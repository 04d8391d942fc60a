/*
 * Defines a GraphQL query that asks the server to simulate a service fee for a given amount and
 * seller fee percentage, and returns an optional message. Apollo sends it through document() or
 * id() and writes the two arguments with serializeVariables(). It then parses the JSON reply into
 * Data with adapter(), and rootField() links that reply to the selection tree that describes its
 * fields.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetServiceFeeSimulationResultQuery_ResponseAdapter
import com.galvoto.adapter.GetServiceFeeSimulationResultQuery_VariablesAdapter
import com.galvoto.selections.GetServiceFeeSimulationResultQuerySelections
import java.io.IOException
import java.math.BigDecimal

/**
 * As a data class, two queries are equal only when both properties match, and BigDecimal equality
 * also compares scale, so amounts 1.0 and 1.00 make different queries.
 */
data class GetServiceFeeSimulationResultQuery(
  val amount: BigDecimal,
  val sellerFeePercentage: Int,
) : Query<GetServiceFeeSimulationResultQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetServiceFeeSimulationResultQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetServiceFeeSimulationResultQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetServiceFeeSimulationResultQuerySelections.__root)
    .build()

  /**
   * simulateServiceFee is null whenever the server returns that field as null, and message may be
   * null as well, so callers have to check both levels.
   */
  data class Data(
    val simulateServiceFee: SimulateServiceFee?,
  ) : Query.Data

  data class SimulateServiceFee(
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "c3dd4ae402277d0b7f41145f2ff860003518647e05f6160037cad92b5b512744"

    val OPERATION_DOCUMENT: String
      get() = "query GetServiceFeeSimulationResult(${'$'}amount: BigDecimal!, ${'$'}sellerFeePercentage: Int!) { simulateServiceFee(amount: ${'$'}amount, sellerFeePercentage: ${'$'}sellerFeePercentage) { message } }" // ktlint-disable max-line-length

    const val OPERATION_NAME: String = "GetServiceFeeSimulationResult"
  }
}
