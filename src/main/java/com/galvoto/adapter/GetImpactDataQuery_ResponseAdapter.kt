/*
 * Turns the impact data query's JSON into its Data model and back. Data reads a nullable
 * impactData object. ImpactData reads __typename, then rewinds and hands the same object to the
 * fragment's adapter, which fills impactDataFragment. On writing, the typename and the fragment's
 * fields go into that one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetImpactDataQuery
import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.fragment.ImpactDataFragmentImpl_ResponseAdapter

object GetImpactDataQuery_ResponseAdapter {
  object Data : Adapter<GetImpactDataQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "impactData"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImpactDataQuery.Data {
      var _impactData: GetImpactDataQuery.ImpactData? = null

      while (true) {
        // Only impactData is taken; any other result of selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so ImpactData can rewind it, and nullable() turns a JSON
          // null into null.
          0 -> _impactData = ImpactData.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetImpactDataQuery.Data(
        impactData = _impactData
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImpactDataQuery.Data,
    ) {
      writer.name("impactData")
      ImpactData.obj(true).nullable().toJson(writer, customScalarAdapters, value.impactData)
    }
  }

  object ImpactData : Adapter<GetImpactDataQuery.ImpactData> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetImpactDataQuery.ImpactData {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the object's start, so the fragment adapter reads every field, __typename
      // included.
      reader.rewind()
      val _impactDataFragment = ImpactDataFragmentImpl_ResponseAdapter.ImpactDataFragment.fromJson(reader, customScalarAdapters)

      return GetImpactDataQuery.ImpactData(
        __typename = __typename!!,
        impactDataFragment = _impactDataFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetImpactDataQuery.ImpactData,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImpactDataFragmentImpl_ResponseAdapter.ImpactDataFragment.toJson(writer, customScalarAdapters, value.impactDataFragment)
    }
  }
}
