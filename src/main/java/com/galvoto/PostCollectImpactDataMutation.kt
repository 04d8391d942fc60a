/*
 * Describes the argument-free collectImpactData mutation to the Apollo Kotlin runtime, supplying
 * its text, identifier and name and the adapter that turns the JSON response into Data. With no
 * variables, serializeVariables writes nothing, and equality rests only on the runtime class. The
 * result nests the ImpactDataFragment selection under collectImpactData, mirrored by the compiled
 * field tree from rootField.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostCollectImpactDataMutation_ResponseAdapter
import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.selections.PostCollectImpactDataMutationSelections

class PostCollectImpactDataMutation : Mutation<PostCollectImpactDataMutation.Data> {
  /**
   * No properties exist, so instances are equal whenever their classes match, and hashCode follows
   * the same rule.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Parses the data object into Data; a change to the selected fields needs a matching change in
   * this adapter and in the selections.
   */
  override fun adapter(): Adapter<Data> =
      PostCollectImpactDataMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).
      selections(PostCollectImpactDataMutationSelections.__root).
      build()

  /**
   * collectImpactData is nullable, so an absent result must be handled by callers.
   */
  data class Data(
    val collectImpactData: CollectImpactData?
  ) : Mutation.Data

  /**
   * The impact data is kept whole in impactDataFragment; __typename records the concrete GraphQL
   * type.
   */
  data class CollectImpactData(
    val __typename: String,
    val impactDataFragment: ImpactDataFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "1f767b4f339ab9d5f93a75a3dca2d81ae5d146c5ead1ed6a2ded7aa88da2fd0d"

    const val OPERATION_NAME: String = "PostCollectImpactData"

    /**
     * Carries the mutation and all fragments it uses; ArtworkFileFragment is shared by tracks and
     * producers, asks for three square sizes (240, 800, 1200) and signedUrl, and
     * impactLyricsWriter selects only count.
     */
    val OPERATION_DOCUMENT: String =
        "mutation PostCollectImpactData { collectImpactData { __typename ...ImpactDataFragment } }  fragment ImpactStatsFragment on ImpactStats { engagement playListsCreated }  fragment ArtworkFileFragment on ImageFile { small: fitInUrl(width: 240, height: 240) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) assetId signedUrl contentType name width height }  fragment ImpactTrackFragment on ImpactTrack { artwork { __typename ...ArtworkFileFragment } plays title artist }  fragment ImpactProducerFragment on ImpactProducer { displayName artwork { __typename ...ArtworkFileFragment } }  fragment ImpactDataFragment on ImpactData { status stats { __typename ...ImpactStatsFragment } topTracksListened { __typename ...ImpactTrackFragment } topProducersListened { __typename ...ImpactProducerFragment } impactLyricsWriter { count } }"
  }
}
