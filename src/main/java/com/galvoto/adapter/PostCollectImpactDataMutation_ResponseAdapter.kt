/*
 * Reads and writes the collect-impact-data response. Its only field is a nullable object made of
 * __typename plus the fields of ImpactDataFragment. Data passes that field to CollectImpactData
 * inside obj(true).nullable(), and CollectImpactData takes the typename, rewinds, and lets the
 * fragment adapter read the same buffered object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostCollectImpactDataMutation
import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.fragment.ImpactDataFragmentImpl_ResponseAdapter

object PostCollectImpactDataMutation_ResponseAdapter {
  object Data : Adapter<PostCollectImpactDataMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "collectImpactData"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCollectImpactDataMutation.Data {
      var _collectImpactData: PostCollectImpactDataMutation.CollectImpactData? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With obj(true) the nested object is buffered so it can be read twice; nullable()
          // handles a JSON null by leaving collectImpactData null.
          0 -> _collectImpactData = CollectImpactData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostCollectImpactDataMutation.Data(
        collectImpactData = _collectImpactData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCollectImpactDataMutation.Data,
    ) {
      writer.name("collectImpactData")
      CollectImpactData.obj(true).nullable().toJson(writer, customScalarAdapters, value.collectImpactData)
    }
  }

  object CollectImpactData : Adapter<PostCollectImpactDataMutation.CollectImpactData> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostCollectImpactDataMutation.CollectImpactData {
      var __typename: String? = null

      // Only the typename is gathered in this pass; the first selectName result other than 0 ends
      // it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the object lets ImpactDataFragment's adapter read its fields
      // even if they came before __typename in the JSON.
      reader.rewind()
      val _impactDataFragment = ImpactDataFragmentImpl_ResponseAdapter.ImpactDataFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename makes the !! below throw a NullPointerException.
      return PostCollectImpactDataMutation.CollectImpactData(
        __typename = __typename!!,
        impactDataFragment = _impactDataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostCollectImpactDataMutation.CollectImpactData,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adds its fields to the same object that already holds __typename, with no
      // nested name.
      ImpactDataFragmentImpl_ResponseAdapter.ImpactDataFragment.toJson(writer, customScalarAdapters, value.impactDataFragment)
    }
  }
}
