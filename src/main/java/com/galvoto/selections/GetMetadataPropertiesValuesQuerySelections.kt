/*
 * Describes the selection tree for the metadataProperties field, whose object is read through the
 * metadata-properties fragment. The inner list is initialized first because __root embeds it.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.MetadataPropertiesFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.MetadataProperties

object GetMetadataPropertiesValuesQuerySelections {
  /**
   * Selecting __typename lets the runtime confirm that the object is MetadataProperties before
   * applying the fragment's fields.
   */
  private val __metadataProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MetadataProperties",
      possibleTypes = listOf("MetadataProperties")
    ).selections(MetadataPropertiesFragmentSelections.__root).build()
  )

  /**
   * The field takes no arguments and is nullable, so one entry covers every run of this query.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadataProperties",
      type = MetadataProperties.type
    ).selections(__metadataProperties).build()
  )
}
