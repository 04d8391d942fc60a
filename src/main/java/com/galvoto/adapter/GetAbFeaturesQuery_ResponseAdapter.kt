/*
 * Reads and writes the JSON for a response whose only field is abFeatures, a nullable array of
 * nullable AbFeature values. Each value is converted by AbFeature_ResponseAdapter, wrapped so that
 * both null items and a null array are allowed.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.galvoto.GetAbFeaturesQuery
import com.galvoto.type.AbFeature
import com.galvoto.type.adapter.AbFeature_ResponseAdapter

object GetAbFeaturesQuery_ResponseAdapter {
  object Data : Adapter<GetAbFeaturesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("abFeatures")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAbFeaturesQuery.Data {
      var _abFeatures: List<AbFeature?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, [x, null] gives a two-item list with a null second item, while a JSON
          // null or a missing key leaves abFeatures null.
          0 -> _abFeatures = AbFeature_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAbFeaturesQuery.Data(
              abFeatures = _abFeatures)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAbFeaturesQuery.Data) {
      writer.name("abFeatures")
      // The same chain writes the list back, writing a JSON null for a null list or a null item.
      AbFeature_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.abFeatures)
    }
  }
}
