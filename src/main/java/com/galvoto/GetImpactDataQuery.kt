/*
 * Fetches the impact data object with its status, stats, top tracks, top producers and
 * lyrics-writer count through one GraphQL query that takes no variables. The Apollo runtime builds
 * the request from name(), id() and document(). It calls serializeVariables(), which writes
 * nothing, and parses the reply into Data with the adapter from adapter(). rootField() supplies
 * the selection tree rooted at the Query type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetImpactDataQuery_ResponseAdapter
import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.selections.GetImpactDataQuerySelections

class GetImpactDataQuery() : Query<GetImpactDataQuery.Data> {
  /**
   * With no variables, every instance requests the same data, so equality depends only on the
   * runtime class. hashCode below uses the class hash so that equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val impactData: ImpactData?,
  ) : Query.Data

  /**
   * Keeps the concrete __typename from the response beside the fields parsed through
   * ImpactDataFragment, which the query spreads into impactData.
   */
  data class ImpactData(
    val __typename: String,
    val impactDataFragment: ImpactDataFragment,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // This operation does not have any variables
  }

  override fun adapter(): Adapter<Data> = GetImpactDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Query.type).selections(GetImpactDataQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "a99ddc34d83e2790955799005dac044de941622327d7f40ba1b4f254e957f7cc"

    // The artwork fragment requests square image URLs at 240, 800 and 1200 pixels under the
    // aliases small, large and extraLarge, alongside the signed URL and file metadata.
    val OPERATION_DOCUMENT: String
      get() = "query GetImpactData { impactData { __typename ...ImpactDataFragment } }  fragment ImpactStatsFragment on ImpactStats { engagement playListsCreated }  fragment ArtworkFileFragment on ImageFile { small: fitInUrl(width: 240, height: 240) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) assetId signedUrl contentType name width height }  fragment ImpactTrackFragment on ImpactTrack { artwork { __typename ...ArtworkFileFragment } plays title artist }  fragment ImpactProducerFragment on ImpactProducer { displayName artwork { __typename ...ArtworkFileFragment } }  fragment ImpactDataFragment on ImpactData { status stats { __typename ...ImpactStatsFragment } topTracksListened { __typename ...ImpactTrackFragment } topProducersListened { __typename ...ImpactProducerFragment } impactLyricsWriter { count } }"

    const val OPERATION_NAME: String = "GetImpactData"
  }
}
