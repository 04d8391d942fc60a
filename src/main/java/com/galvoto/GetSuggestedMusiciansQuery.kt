/*
 * Declares the GraphQL query that fetches the listener onboarding suggested musician groups, built
 * on Apollo's Query interface. The Apollo runtime reads id(), name() and document() to identify
 * and send the operation, and calls serializeVariables() to write variables, which this query has
 * none of. It parses the response through adapter() into Data, and rootField() describes the
 * expected shape of that response against the schema's Query type. The query holds no state, so
 * every instance stands for the same request.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetSuggestedMusiciansQuery_ResponseAdapter
import com.galvoto.fragment.ExposedOnBoardingMusiciansFragment
import com.galvoto.selections.GetSuggestedMusiciansQuerySelections

/**
 * Gets the suggestions for suggestion groups
 */
class GetSuggestedMusiciansQuery : Query<GetSuggestedMusiciansQuery.Data> {
  /**
   * Equality looks only at the runtime class: with no variables, any two instances describe the
   * same request.
   */
  override fun equals(other: Any?) = other != null && other::class == this::class

  /**
   * Hashing the class keeps hashCode consistent with equals, so all instances share one hash when
   * used as map or cache keys.
   */
  override fun hashCode() = this::class.hashCode()

  override fun id() = OPERATION_ID

  override fun name() = OPERATION_NAME

  override fun document() = OPERATION_DOCUMENT

  /**
   * Left empty because the query declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The response adapter turns the response JSON into Data, and obj() lets it read that data as a
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = GetSuggestedMusiciansQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a field named "data" of the Query type that carries the stored selections, giving the
   * tree of fields the response is expected to contain.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
  .selections(selections = GetSuggestedMusiciansQuerySelections.__root)
  .build()

  companion object {
    /**
     * The unique identifier for this operation.
     */
    const val OPERATION_ID: String =
        "89915c68fc398d973120ac3b69061e3b1d65caaead21fbc9f8012c6c3a42082d"

    const val OPERATION_NAME: String = "GetSuggestedMusicians"

    // This is a getter, so the text is returned on each access rather than kept in a backing
    // field. The text holds the query plus every fragment it reaches, down to ArtworkFragment and
    // StringPairFragment, because the server needs all spread fragments defined in the same
    // document.
    val OPERATION_DOCUMENT: String
      get() =
        "query GetSuggestedMusicians { listenerOnboardingSuggestedMusiciansGroups { __typename ...ExposedOnBoardingMusiciansFragment } }  fragment ArtworkFragment on Image { small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) assetId contentType name size width height }  fragment OnBoardingProfileFragment on Profile { memberId v2Id avatar { __typename ...ArtworkFragment } displayName username location bio badges activities { play } }  fragment StringPairFragment on Pair { key value }  fragment MetadataFragment on Metadata { tags bpm free offerOnly exclusive itemCount keyNote { __typename ...StringPairFragment } genres { __typename ...StringPairFragment } moods { __typename ...StringPairFragment } vocalGender { __typename ...StringPairFragment } moodValence { __typename ...StringPairFragment } instruments { __typename ...StringPairFragment } vocalPresence { __typename ...StringPairFragment } energy { __typename ...StringPairFragment } }  fragment OnBoardingTrackFragment on Track { bundle { hls { duration } stream { audioType path } } v2Id id title price description category featured releaseDate metadata { __typename ...MetadataFragment } streamUrl visibility }  fragment ExposedOnBoardingSuggestedMusiciansFragment on ExposedListenerOnboardingSuggestedMusician { anAd profile { __typename ...OnBoardingProfileFragment } track { __typename ...OnBoardingTrackFragment } }  fragment ExposedOnBoardingMusiciansFragment on ExposedListenerOnboardingSuggestedMusicianGroups { galvoToSuggestions { __typename ...ExposedOnBoardingSuggestedMusiciansFragment } otherSuggestions { __typename ...ExposedOnBoardingSuggestedMusiciansFragment } }"
  }

  /**
   * The groups field is nullable, so a null value from the server gives Data(null) rather than a
   * parse failure.
   */
  data class Data(
    val listenerOnboardingSuggestedMusiciansGroups: ListenerOnboardingSuggestedMusiciansGroups?
  ) : Query.Data

  /**
   * __typename is read alongside the fragment spread, and the group's fields live in the fragment
   * object instead of being repeated here.
   */
  data class ListenerOnboardingSuggestedMusiciansGroups(
    val __typename: String,
    val exposedOnBoardingMusiciansFragment: ExposedOnBoardingMusiciansFragment
  )
}
