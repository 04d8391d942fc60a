/*
 * Converts the response of PostReportItemMutation between JSON and its Data class. The one
 * "report" field is read and written as a nullable string.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostReportItemMutation
import com.galvoto.type.ReportCode

object PostReportItemMutation_ResponseAdapter {
  object Data : Adapter<PostReportItemMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "report"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostReportItemMutation.Data {
      var _report: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName yields 0 only for "report" and anything else stops the loop.
          // {"report":"r1"} gives "r1", and a missing key or a JSON null gives null.
          0 -> _report = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostReportItemMutation.Data(
        report = _report
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostReportItemMutation.Data,
    ) {
      // Writes the name/value pair into an object the caller opened; null becomes JSON null.
      writer.name("report")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.report)
    }
  }
}
