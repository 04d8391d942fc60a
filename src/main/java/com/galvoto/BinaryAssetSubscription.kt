/*
 * Describes a GraphQL subscription that follows one binary asset by its assetId. The client sends
 * the document text or its id and writes assetId with the variables adapter. It reads each pushed
 * payload through the response adapter into Data. rootField binds the selections to the
 * Subscription root type for cache reads and writes. The file has the same shape as the audio
 * asset subscription, but its fragments select fewer fields.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.BinaryAssetSubscription_ResponseAdapter
import com.galvoto.adapter.BinaryAssetSubscription_VariablesAdapter
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.selections.BinaryAssetSubscriptionSelections

data class BinaryAssetSubscription(
  val assetId: String,
) : Subscription<BinaryAssetSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes assetId as the only variable; because the document declares it String!, a value is
   * required.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BinaryAssetSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BinaryAssetSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type
  )
  .selections(selections = BinaryAssetSubscriptionSelections.__root)
  .build()

  /**
   * subscribeBinaryAsset is nullable, so check it before reading binaryAssetFragment.
   */
  data class Data(
    val subscribeBinaryAsset: SubscribeBinaryAsset?,
  ) : Subscription.Data

  data class SubscribeBinaryAsset(
    val __typename: String,
    val binaryAssetFragment: BinaryAssetFragment,
  )

  /**
   * Unlike the audio document, BinaryFragment has no duration and BinaryAssetFragment has no
   * signedUrl, so neither field reaches callers here. BinaryFragment is included because
   * BinaryAssetFragment spreads it.
   */
  companion object {
    /**
     * Returned by id() for clients that identify the operation by this value instead of the
     * document text.
     */
    const val OPERATION_ID: String = "6ff7892e2edf773e9e097eddfea1db2ded191d6a2186cb97c5a859484e6de682"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * subscription BinaryAsset($assetId: String!) {
     *   subscribeBinaryAsset(assetId: $assetId) {
     *     __typename
     *     ...BinaryAssetFragment
     *   }
     * }
     */
    @Suppress("WRONG_SETTER_PARAMETER_TYPE")
    val OPERATION_DOCUMENT: String get() = "subscription BinaryAsset(\$assetId: String!) { subscribeBinaryAsset(assetId: \$assetId) { __typename ...BinaryAssetFragment } }  fragment BinaryFragment on Binary { assetId name url signedUrl size type contentType extension timestamp }  fragment BinaryAssetFragment on BinaryAsset { id file { __typename ...BinaryFragment } status error created }"

    const val OPERATION_NAME: String = "BinaryAsset"
  }
}
