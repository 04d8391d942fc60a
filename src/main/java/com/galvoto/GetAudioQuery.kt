/*
 * Describes one GraphQL query that fetches a single audio asset of the current member by its asset
 * id. The id is written as the only variable. adapter() parses the reply through member, assets
 * and audio into Data, and the audio object is read with AudioAssetFragment. rootField() gives the
 * same tree under the Query root.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetAudioQuery_ResponseAdapter
import com.galvoto.adapter.GetAudioQuery_VariablesAdapter
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.selections.GetAudioQuerySelections

/**
 * The property id is the asset id, sent as the assetId argument of audio.
 */
data class GetAudioQuery(
  val id: String,
) : Query<GetAudioQuery.Data> {
  /**
   * Returns the operation's identifier; the asset id lives only in the id property.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetAudioQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAudioQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetAudioQuerySelections.__root)
    .build()

  /**
   * member, assets and audio are each nullable. A missing asset therefore shows up as a null
   * audio, not as an exception.
   */
  data class Data(
    val member: Member?,
  ) : Query.Data

  data class Audio(
    val __typename: String,
    val audioAssetFragment: AudioAssetFragment,
  )

  data class Assets(
    val audio: Audio?,
  )

  data class Member(
    val assets: Assets?,
  )

  companion object {
    const val OPERATION_ID: String = "265f4cdffc445d54847231d0f06be3bd0492e117e29569f172dba34e4d851cd2"

    val OPERATION_DOCUMENT: String
      get() = "query GetAudio(${'$'}id: String!) { member { assets { audio(assetId: ${'$'}id) { __typename ...AudioAssetFragment } } } }  fragment AudioAssetFragment on AudioAsset { id file { __typename ...AudioFragment } status error created signedUrl }  fragment AudioFragment on Audio { assetId name url signedUrl size type contentType duration extension timestamp }"

    const val OPERATION_NAME: String = "GetAudio"
  }
}
