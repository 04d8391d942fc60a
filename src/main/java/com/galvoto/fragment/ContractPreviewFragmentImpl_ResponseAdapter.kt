/*
 * Converts ContractPreviewFragment values to and from Apollo JSON. The outer adapter reads
 * withSample, preview and features by key and passes each features element to the Feature adapter.
 * Feature reads __typename, then rewinds to the start of the same object so that
 * ContractFeatureFragment's adapter can read its own keys from it. When writing, both put their
 * fields into one object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContractPreviewFragmentImpl_ResponseAdapter {
  object Feature : Adapter<com.galvoto.fragment.ContractPreviewFragment.Feature> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.galvoto.fragment.ContractPreviewFragment.Feature {
      var __typename: String? = null
      // selectName gives the index of the next key found in RESPONSE_NAMES, and any other result
      // ends the loop, such as once no listed key remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to this object's first key, so the fragment adapter sees
      // __typename and every other key again.
      reader.rewind()
      val contractFeatureFragment = ContractFeatureFragmentImpl_ResponseAdapter.ContractFeatureFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.ContractPreviewFragment.Feature(
        __typename = __typename!!,
        contractFeatureFragment = contractFeatureFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ContractPreviewFragment.Feature
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object; the obj() wrapper opens and
      // closes that object.
      ContractFeatureFragmentImpl_ResponseAdapter.ContractFeatureFragment.toJson(writer, customScalarAdapters, value.contractFeatureFragment)
    }
  }

  object ContractPreviewFragment : Adapter<com.galvoto.fragment.ContractPreviewFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "withSample",
      "preview",
      "features"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        com.galvoto.fragment.ContractPreviewFragment {
      // A key missing from the JSON leaves its value null, and every field of the fragment allows
      // null.
      var withSample: Boolean? = null
      var preview: String? = null
      var features: List<com.galvoto.fragment.ContractPreviewFragment.Feature?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> withSample = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> preview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable Feature objects: for example, "features": [null,
          // {...}] gives a two-item list whose first item is null. The true passed to obj reads
          // each element buffered, so the rewind in Feature.fromJson can work.
          2 -> features =
              Feature.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.ContractPreviewFragment(
        withSample = withSample,
        preview = preview,
        features = features
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.ContractPreviewFragment
    ) {
      writer.name("withSample")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.withSample)
      writer.name("preview")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preview)
      writer.name("features")
      Feature.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }
}
