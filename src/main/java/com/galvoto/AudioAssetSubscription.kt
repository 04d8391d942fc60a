/*
 * Describes a GraphQL subscription that follows one audio asset by its assetId, carrying what an
 * Apollo client needs to run it. The client sends the document text or the id, writes assetId
 * through the variables adapter, and parses each incoming payload with the response adapter into
 * Data. rootField binds the same selections to the Subscription root type so that cached records
 * can be read and written. The instance holds only assetId, so two subscriptions with the same
 * assetId are equal as data classes.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.AudioAssetSubscription_ResponseAdapter
import com.galvoto.adapter.AudioAssetSubscription_VariablesAdapter
import com.galvoto.fragment.AudioAssetFragment
import com.galvoto.selections.AudioAssetSubscriptionSelections

data class AudioAssetSubscription(
  val assetId: String,
) : Subscription<AudioAssetSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes assetId as the single variable; the document declares it String!, so it can never be
   * sent as null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AudioAssetSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AudioAssetSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type
  )
  .selections(selections = AudioAssetSubscriptionSelections.__root)
  .build()

  /**
   * subscribeAudioAsset is nullable, so callers must check it for null before they read the
   * fragment.
   */
  data class Data(
    val subscribeAudioAsset: SubscribeAudioAsset?,
  ) : Subscription.Data

  /**
   * The fields of AudioAssetFragment are read into audioAssetFragment, next to the __typename that
   * the document selects beside the spread.
   */
  data class SubscribeAudioAsset(
    val __typename: String,
    val audioAssetFragment: AudioAssetFragment,
  )

  /**
   * The document also defines AudioFragment because AudioAssetFragment spreads it, and GraphQL
   * rejects a document that uses a fragment it does not define.
   */
  companion object {
    /**
     * Returned by id(), so a client can name the operation by this value instead of sending the
     * full document text.
     */
    const val OPERATION_ID: String = "d252c9dc701ae2c9d07eb02bd176b9e12666ac756f1a2f7a49a7cd0c35f89356"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * subscription AudioAsset($assetId: String!) {
     *   subscribeAudioAsset(assetId: $assetId) {
     *     __typename
     *     ...AudioAssetFragment
     *   }
     * }
     */
    @Suppress("WRONG_SETTER_PARAMETER_TYPE")
    val OPERATION_DOCUMENT: String get() = "subscription AudioAsset(\$assetId: String!) { subscribeAudioAsset(assetId: \$assetId) { __typename ...AudioAssetFragment } }  fragment AudioFragment on Audio { assetId name url signedUrl size type contentType duration extension timestamp }  fragment AudioAssetFragment on AudioAsset { id file { __typename ...AudioFragment } status error created signedUrl }"

    const val OPERATION_NAME: String = "AudioAsset"
  }
}
