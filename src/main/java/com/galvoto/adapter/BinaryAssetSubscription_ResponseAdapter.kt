/*
 * Reads and writes the JSON of each BinaryAssetSubscription event. Data picks up
 * subscribeBinaryAsset, and a non-null value goes through an obj(true) wrapper that buffers it
 * before SubscribeBinaryAsset sees it. SubscribeBinaryAsset first collects __typename, then
 * rewinds the buffer so the BinaryAssetFragment adapter parses the whole object and supplies
 * binaryAssetFragment. Output follows the same route, with __typename written ahead of the
 * fragment fields in a single object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.BinaryAssetSubscription
import com.galvoto.fragment.BinaryAssetFragment
import com.galvoto.fragment.BinaryAssetFragmentImpl_ResponseAdapter

object BinaryAssetSubscription_ResponseAdapter {
  object Data : Adapter<BinaryAssetSubscription.Data> {
    /**
     * Keys fromJson knows, indexed as selectName reports them.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "subscribeBinaryAsset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BinaryAssetSubscription.Data {
      var _subscribeBinaryAsset: BinaryAssetSubscription.SubscribeBinaryAsset? = null

      // Exits as soon as selectName returns anything but 0, for example at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subscribeBinaryAsset = SubscribeBinaryAsset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent and a null subscribeBinaryAsset both produce Data with a null field.
      return BinaryAssetSubscription.Data(
        subscribeBinaryAsset = _subscribeBinaryAsset
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BinaryAssetSubscription.Data,
    ) {
      writer.name("subscribeBinaryAsset")
      // The same buffered wrapper is used on output, so the nested object gets its own braces.
      SubscribeBinaryAsset.obj(true).nullable().toJson(writer, customScalarAdapters, value.subscribeBinaryAsset)
    }
  }

  object SubscribeBinaryAsset : Adapter<BinaryAssetSubscription.SubscribeBinaryAsset> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BinaryAssetSubscription.SubscribeBinaryAsset {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding is required because the first pass has already consumed __typename; the fragment
      // adapter needs the object from its beginning.
      reader.rewind()
      val _binaryAssetFragment = BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment.fromJson(reader, customScalarAdapters)

      return BinaryAssetSubscription.SubscribeBinaryAsset(
        __typename = __typename!!,
        binaryAssetFragment = _binaryAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BinaryAssetSubscription.SubscribeBinaryAsset,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      BinaryAssetFragmentImpl_ResponseAdapter.BinaryAssetFragment.toJson(writer, customScalarAdapters, value.binaryAssetFragment)
    }
  }
}
