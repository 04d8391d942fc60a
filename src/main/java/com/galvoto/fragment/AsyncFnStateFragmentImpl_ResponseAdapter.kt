/*
 * Reads and writes AsyncFnStateFragment as a flat JSON object with five optional fields. Names are
 * matched to their positions in RESPONSE_NAMES, and any field that is absent stays null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AsyncFnStateFragmentImpl_ResponseAdapter {
  object AsyncFnStateFragment : Adapter<com.galvoto.fragment.AsyncFnStateFragment> {
    /**
     * Each name's index is the branch number in fromJson's when. Adding a name means adding its
     * branch with the matching number and the matching writer call in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "callbackId",
      "dateTime",
      "id",
      "memberId",
      "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AsyncFnStateFragment {
      var _callbackId: String? = null
      var _dateTime: Any? = null
      var _id: String? = null
      var _memberId: String? = null
      var _status: String? = null

      // Each pass consumes one known name and its value, and a repeated name keeps its last value.
      // When selectName yields an index that the when does not list, the loop ends and the object
      // is built from whatever was seen.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _callbackId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // dateTime is untyped, so NullableAnyAdapter accepts a JSON value of any shape, or null.
          1 -> _dateTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.AsyncFnStateFragment(
        callbackId = _callbackId,
        dateTime = _dateTime,
        id = _id,
        memberId = _memberId,
        status = _status
      )
    }

    /**
     * toJson writes all five names in list order, each through the same adapter that fromJson
     * uses, so null fields come out as explicit JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AsyncFnStateFragment,
    ) {
      writer.name("callbackId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.callbackId)

      writer.name("dateTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dateTime)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
