/*
 * Describes the verification-session query, which reads a single nullable url for the session
 * chosen by the product variable.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString
import com.galvoto.type.VeriffSessionForProduct

object GetVeriffSessionForProductQuerySelections {
  /**
   * Only the url scalar is selected, with no __typename or fragment.
   */
  private val __veriffSessionForProduct: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The product argument takes its value from the operation variable of the same name, so each
   * product value gets its own field entry.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "veriffSessionForProduct",
      type = VeriffSessionForProduct.type
    ).arguments(listOf(
      CompiledArgument.Builder("product", CompiledVariable("product")).build()
    )).selections(__veriffSessionForProduct).build()
  )
}
