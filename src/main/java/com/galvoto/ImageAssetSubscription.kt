/*
 * Subscribes to updates for one image asset by its id and describes to Apollo how to send that
 * subscription and decode each event. The constructor's assetId becomes the $assetId variable,
 * which serializeVariables writes through the variables adapter. document() and name() supply the
 * subscription text and its operation name. Each incoming event's data object is decoded by the
 * adapter from adapter() into Data, whose subscribeImageAsset carries the typename and an
 * ImageAssetFragment. rootField() roots the selections at the Subscription type rather than Query.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.ImageAssetSubscription_ResponseAdapter
import com.galvoto.adapter.ImageAssetSubscription_VariablesAdapter
import com.galvoto.fragment.ImageAssetFragment
import com.galvoto.selections.ImageAssetSubscriptionSelections

/**
 * assetId is sent as $assetId, declared String! in the document, so it is always required.
 */
data class ImageAssetSubscription(
  val assetId: String,
) : Subscription<ImageAssetSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ImageAssetSubscription_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The same adapter decodes every event the subscription delivers, each into a fresh Data.
   */
  override fun adapter(): Adapter<Data> = ImageAssetSubscription_ResponseAdapter.Data.obj()

  /**
   * The root type is Subscription, matching the subscription keyword in the document; using Query
   * here would describe the wrong root for the cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Subscription.type
  )
    .selections(ImageAssetSubscriptionSelections.__root)
    .build()

  /**
   * subscribeImageAsset is null in any event where the server sends null for that field.
   */
  data class Data(
    val subscribeImageAsset: SubscribeImageAsset?,
  ) : Subscription.Data

  /**
   * __typename and the ImageAssetFragment fields are read from the same JSON object in each event.
   */
  data class SubscribeImageAsset(
    val __typename: String,
    val imageAssetFragment: ImageAssetFragment,
  )

  companion object {
    const val OPERATION_ID: String = "505eee280f619962e57ec14b825afb78e54dd60a4e50b376419447883e1ffed2"

    /**
     * ${'$'}assetId produces $assetId in the text, since a bare $assetId would be a Kotlin string
     * template. Each event carries the asset's id, status, error and created, plus a file whose
     * ImageFragment requests fitInUrl five times under aliases, from 240x240 up to width 1200
     * only.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription ImageAsset(${'$'}assetId: String!) { subscribeImageAsset(assetId: ${'$'}assetId) { __typename ...ImageAssetFragment } }  fragment ImageAssetFragment on ImageAsset { __typename id file { __typename ...ImageFragment } status error created }  fragment ImageFragment on Image { __typename small: fitInUrl(width: 240, height: 240) medium: fitInUrl(width: 400, height: 400) large: fitInUrl(width: 800, height: 800) extraLarge: fitInUrl(width: 1200, height: 1200) keepAspectRatio: fitInUrl(width: 1200) name url width height size type contentType assetId extension }"

    const val OPERATION_NAME: String = "ImageAsset"
  }
}
