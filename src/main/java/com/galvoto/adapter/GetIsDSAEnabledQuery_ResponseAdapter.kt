/*
 * Reads and writes the response of GetIsDSAEnabledQuery, which holds one non-null Boolean,
 * dsaEnabled.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetIsDSAEnabledQuery

object GetIsDSAEnabledQuery_ResponseAdapter {
    object Data : Adapter<GetIsDSAEnabledQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("dsaEnabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetIsDSAEnabledQuery.Data {
          var _dsaEnabled: Boolean? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The value is read with the non-null BooleanAdapter, so a JSON null is not accepted
              // as a value here.
              0 -> _dsaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // If dsaEnabled never appeared, the local is still null and !! throws, so a response
          // without the field cannot be parsed.
          return GetIsDSAEnabledQuery.Data(dsaEnabled = _dsaEnabled!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetIsDSAEnabledQuery.Data) {
            writer.name("dsaEnabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.dsaEnabled)
        }
    }

}
