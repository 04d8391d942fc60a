/*
 * Converts a cart event between JSON and CartEventFragment. The reader fills up to three nullable
 * locals and then builds the data class, so missing fields end up null. The enum field goes
 * through CartEventType_ResponseAdapter wrapped in nullable(), while the other fields use the
 * built-in nullable adapters.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.galvoto.type.CartEventType
import com.galvoto.type.adapter.CartEventType_ResponseAdapter

object CartEventFragmentImpl_ResponseAdapter {
  object CartEventFragment : Adapter<com.galvoto.fragment.CartEventFragment> {
    /**
     * The when branches depend on this order: isInternalEvent is 0, type is 1 and message is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("isInternalEvent", "type", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CartEventFragment {
      var isInternalEvent: Boolean? = null
      var type: CartEventType? = null
      var message: String? = null
      // Stops on any index other than 0 to 2. A repeated name keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isInternalEvent = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // nullable() turns a JSON null into a null type and hands only non-null values to the
          // enum adapter.
          1 -> type = CartEventType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galvoto.fragment.CartEventFragment(
        isInternalEvent = isInternalEvent,
        type = type,
        message = message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CartEventFragment,
    ) {
      // Writes all three names every time, with nulls written as JSON null, in the same order the
      // reader expects.
      writer.name("isInternalEvent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isInternalEvent)
      writer.name("type")
      CartEventType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
