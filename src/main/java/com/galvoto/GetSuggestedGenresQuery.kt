/*
 * Describes a GraphQL query with no variables that fetches the suggested onboarding genres for the
 * Apollo Kotlin runtime. Because there is nothing to vary, equality and hashing depend only on the
 * class. Variable serialization is therefore empty. The reply is read by the response adapter into
 * Data, which holds a list of ListenerOnboardingSuggestedGenre. Each entry carries its genre
 * fields through ExposedOnBoardingSuggestedGenreFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.adapter.GetSuggestedGenresQuery_ResponseAdapter
import com.galvoto.fragment.ExposedOnBoardingSuggestedGenreFragment
import com.galvoto.selections.GetSuggestedGenresQuerySelections

class GetSuggestedGenresQuery() : Query<GetSuggestedGenresQuery.Data> {
  // The query has no variables, so all instances of the same class are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * The hash comes from the class alone, so any two instances that equals treats as equal also
   * share a hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, since the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetSuggestedGenresQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galvoto.type.Query.type).selections(GetSuggestedGenresQuerySelections.__root).build()

  /**
   * Both the list and its elements are nullable, so a null list and null entries inside it are
   * both kept as null.
   */
  data class Data(
    val listenerOnboardingSuggestedGenres: List<ListenerOnboardingSuggestedGenre?>?,
  ) : Query.Data

  data class ListenerOnboardingSuggestedGenre(
    val __typename: String,
    val exposedOnBoardingSuggestedGenreFragment: ExposedOnBoardingSuggestedGenreFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "e2e8edb144a1b0e2a65e03310fe826610037d922fffaac3e5b923265c4258675"

    const val OPERATION_NAME: String = "GetSuggestedGenres"

    /**
     * AudioFragment and ArtworkFragment are included because the genre fragment spreads them into
     * its audio and image fields.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetSuggestedGenres { listenerOnboardingSuggestedGenres { __typename ...ExposedOnBoardingSuggestedGenreFragment } }  fragment AudioFragment on Audio { assetId name url signedUrl size type contentType duration extension timestamp }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment ExposedOnBoardingSuggestedGenreFragment on ExposedListenerOnboardingSuggestedGenre { audio { __typename ...AudioFragment } image { __typename ...ArtworkFragment } text id }"
  }
}
