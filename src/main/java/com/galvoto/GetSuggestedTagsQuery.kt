/*
 * Declares the GraphQL query for the listener onboarding suggested tags, following the same Apollo
 * Query contract. The runtime reads the identity and document, writes no variables, and parses the
 * response through adapter() into Data. Each tag's text arrives through
 * ExposedOnBoardingSuggestedTagsFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetSuggestedTagsQuery_ResponseAdapter
import com.galvoto.fragment.ExposedOnBoardingSuggestedTagsFragment
import com.galvoto.selections.GetSuggestedTagsQuerySelections

/**
 * Gets the suggestions for tags
 */
class GetSuggestedTagsQuery : Query<GetSuggestedTagsQuery.Data> {
  /**
   * Comparing only the runtime class makes all instances equal, since no variables distinguish
   * them.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  /**
   * Hashing the class keeps hashCode consistent with equals.
   */
  override fun hashCode() = this::class.hashCode()

  override fun id() = OPERATION_ID

  override fun name() = OPERATION_NAME

  override fun document() = OPERATION_DOCUMENT

  /**
   * Left empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetSuggestedTagsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
  .selections(selections = GetSuggestedTagsQuerySelections.__root)
  .build()

  companion object {
    /**
     * The unique identifier for this operation.
     */
    const val OPERATION_ID: String =
        "ce50b0fcc7252b8652b7abe304c114a76908b61ba3d70b7a7b107f20988fee9e"

    const val OPERATION_NAME: String = "GetSuggestedTags"

    // The document carries the query and its one fragment, which selects only the tag text.
    val OPERATION_DOCUMENT: String
      get() =
        "query GetSuggestedTags { listenerOnboardingSuggestedTags { __typename ...ExposedOnBoardingSuggestedTagsFragment } }  fragment ExposedOnBoardingSuggestedTagsFragment on ExposedListenerOnboardingSuggestedTag { text }"
  }

  /**
   * Both the list and its entries are nullable, so a missing list and null gaps inside it are both
   * kept as null instead of failing the parse.
   */
  data class Data(
    val listenerOnboardingSuggestedTags: List<ListenerOnboardingSuggestedTag?>?
  ) : Query.Data

  /**
   * Each entry keeps its __typename and wraps the fragment that holds the text.
   */
  data class ListenerOnboardingSuggestedTag(
    val __typename: String,
    val exposedOnBoardingSuggestedTagsFragment: ExposedOnBoardingSuggestedTagsFragment
  )
}
