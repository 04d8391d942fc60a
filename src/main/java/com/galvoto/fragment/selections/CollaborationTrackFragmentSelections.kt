/*
 * Lists the fields a collaboration track fragment requests: description, category, a metadata
 * object and a list of file status entries. The metadata object and the file status entries are
 * each filled from their own shared selections via inline fragments.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.FileStatusFragmentSelections
import com.galvoto.fragment.selections.MetadataFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Metadata
import com.galvoto.type.TrackCategory
import com.galvoto.type.TrackFileStatus

object CollaborationTrackFragmentSelections {
  /**
   * Here __typename is declared without notNull, and the inline fragment on Metadata applies
   * MetadataFragmentSelections when the returned type matches.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Metadata",
      possibleTypes = listOf("Metadata")
    ).selections(MetadataFragmentSelections.__root).build()
  )

  /**
   * This is applied to each element of the fileStatus list. Each element's __typename decides
   * whether the TrackFileStatus fragment, with its mp3, wav and stems flags, applies.
   */
  private val __fileStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TrackFileStatus",
      possibleTypes = listOf("TrackFileStatus")
    ).selections(FileStatusFragmentSelections.__root).build()
  )

  /**
   * fileStatus is a nullable list of nullable elements, so __fileStatus describes one element
   * rather than the list itself. category uses the TrackCategory type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata",
      type = Metadata.type
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "fileStatus",
      type = TrackFileStatus.type.list()
    ).selections(__fileStatus).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = TrackCategory.type
    ).build()
  )
}
