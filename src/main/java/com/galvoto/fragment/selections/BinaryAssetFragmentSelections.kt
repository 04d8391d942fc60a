/*
 * Lists the fields a binary asset fragment requests: id, status, error, creation date and a file
 * object narrowed to Binary, whose fields come from BinaryFragmentSelections.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.BinaryFragmentSelections
import com.galvoto.type.Binary
import com.galvoto.type.Date
import com.galvoto.type.GraphQLString
import com.galvoto.type.Status

object BinaryAssetFragmentSelections {
  /**
   * The inline fragment on Binary applies only when __typename, which is selected here as
   * non-null, names that type. Keep this above __root because Kotlin initializes object properties
   * in order.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Binary",
      possibleTypes = listOf("Binary")
    ).selections(BinaryFragmentSelections.__root).build()
  )

  /**
   * Unlike the audio asset fragment, no asset-level signedUrl is requested; the file selection
   * still carries its own.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Binary.type
    ).selections(__file).build(),
    CompiledField.Builder(
      name = "status",
      type = Status.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "created",
      type = Date.type
    ).build()
  )
}
