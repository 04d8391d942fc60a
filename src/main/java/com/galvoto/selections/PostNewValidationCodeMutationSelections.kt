/*
 * Holds one aliased mutation field with a non-null Boolean result.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLBoolean

object PostNewValidationCodeMutationSelections {
  /**
   * The schema field requestNewPin is aliased to newValidationCode, so responses carry that key;
   * its type is marked non-null, unlike the other Boolean fields here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestNewPin",
      type = GraphQLBoolean.type.notNull()
    ).alias("newValidationCode").arguments(listOf(
      CompiledArgument.Builder("identifier", CompiledVariable("identifier")).build()
    )).build()
  )
}
