/*
 * Lists the fields an asset fragment requests: id, status, error and a file object whose contents
 * come from the shared FileFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.FileFragmentSelections
import com.galvoto.type.File
import com.galvoto.type.GraphQLString
import com.galvoto.type.Status

object AssetFragmentSelections {
  /**
   * Selects __typename next to an inline fragment on File so the runtime can tell whether the
   * returned object matches the type condition before applying FileFragmentSelections. It is
   * declared before __root because object properties initialize in order.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "File",
      possibleTypes = listOf("File")
    ).selections(FileFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = File.type
    ).selections(__file).build(),
    CompiledField.Builder(
      name = "status",
      type = Status.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = GraphQLString.type
    ).build()
  )
}
