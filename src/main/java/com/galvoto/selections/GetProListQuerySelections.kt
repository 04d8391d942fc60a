/*
 * Describes the selection tree for the performanceRightOrganisations list, returned under the key
 * proList with two plain scalar fields per element.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.GraphQLString
import com.galvoto.type.PerformanceRightOrganisation

object GetProListQuerySelections {
  /**
   * id and name are both non-null strings. No fragment or __typename is needed because the fields
   * are selected directly.
   */
  private val __proList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both the list and its elements are nullable, since list() is applied without notNull().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "performanceRightOrganisations",
      type = PerformanceRightOrganisation.type.list()
    ).alias("proList").selections(__proList).build()
  )
}
