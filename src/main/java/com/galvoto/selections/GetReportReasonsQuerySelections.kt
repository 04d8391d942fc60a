/*
 * Describes the selection tree for the reportReasons list, with each element read through the
 * report-reason fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ReportReasonFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.ReportReason

object GetReportReasonsQuerySelections {
  /**
   * __typename lets the runtime apply the fragment only to elements whose type is ReportReason.
   */
  private val __reportReasons: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReportReason",
      possibleTypes = listOf("ReportReason")
    ).selections(ReportReasonFragmentSelections.__root).build()
  )

  /**
   * list() without notNull() means both the list and any element in it may be null. The field
   * takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reportReasons",
      type = ReportReason.type.list()
    ).selections(__reportReasons).build()
  )
}
