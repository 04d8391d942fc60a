/*
 * Converts the reportReasons response of GetReportReasonsQuery between JSON and Kotlin. Data reads
 * an optional array whose entries may each be null. Every non-null entry goes to ReportReason,
 * which reads __typename, rewinds the buffered entry and lets
 * ReportReasonFragmentImpl_ResponseAdapter parse it fully. toJson walks the same chain to write
 * the list back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetReportReasonsQuery
import com.galvoto.fragment.ReportReasonFragment
import com.galvoto.fragment.ReportReasonFragmentImpl_ResponseAdapter

object GetReportReasonsQuery_ResponseAdapter {
  object Data : Adapter<GetReportReasonsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "reportReasons"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReportReasonsQuery.Data {
      var _reportReasons: List<GetReportReasonsQuery.ReportReason?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out: obj(true) buffers each entry, nullable()
          // allows null entries, list() reads the array, and the outer nullable() allows the whole
          // array to be null. Example: [A, null] gives a two-entry list whose second entry is
          // null.
          0 -> _reportReasons = ReportReason.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReportReasonsQuery.Data(
        reportReasons = _reportReasons
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReportReasonsQuery.Data,
    ) {
      writer.name("reportReasons")
      ReportReason.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.reportReasons)
    }
  }

  object ReportReason : Adapter<GetReportReasonsQuery.ReportReason> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReportReasonsQuery.ReportReason {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each entry was buffered by obj(true), so rewinding returns to that entry's first field,
      // not to the start of the array.
      reader.rewind()
      val _reportReasonFragment = ReportReasonFragmentImpl_ResponseAdapter.ReportReasonFragment.fromJson(reader, customScalarAdapters)

      // An entry without __typename makes !! throw a NullPointerException, which propagates out of
      // Data.fromJson and fails the whole response.
      return GetReportReasonsQuery.ReportReason(
        __typename = __typename!!,
        reportReasonFragment = _reportReasonFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReportReasonsQuery.ReportReason,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the entry object right after __typename.
      ReportReasonFragmentImpl_ResponseAdapter.ReportReasonFragment.toJson(writer, customScalarAdapters, value.reportReasonFragment)
    }
  }
}
