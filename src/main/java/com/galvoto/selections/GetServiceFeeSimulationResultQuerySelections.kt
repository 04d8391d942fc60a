/*
 * Describes the service-fee simulation query, which sends an amount and a seller fee percentage
 * and reads back a single nullable message string.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString
import com.galvoto.type.SimulateServiceFee

object GetServiceFeeSimulationResultQuerySelections {
  /**
   * Only the nullable message scalar is selected, with no __typename or fragment.
   */
  private val __simulateServiceFee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both arguments come from operation variables. A different amount or percentage, for example
   * 100 with 10 versus 100 with 15, yields a separate field entry.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "simulateServiceFee",
      type = SimulateServiceFee.type
    ).arguments(listOf(
      CompiledArgument.Builder("amount", CompiledVariable("amount")).build(),
      CompiledArgument.Builder("sellerFeePercentage", CompiledVariable("sellerFeePercentage")).build()
    )).selections(__simulateServiceFee).build()
  )
}
