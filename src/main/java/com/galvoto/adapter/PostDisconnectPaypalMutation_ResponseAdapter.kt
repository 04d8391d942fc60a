/*
 * Converts this mutation's Data, a single nullable String, between JSON and Kotlin; fromJson finds
 * the field by index, and toJson writes it back as a bare name and value.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostDisconnectPaypalMutation

object PostDisconnectPaypalMutation_ResponseAdapter {
  object Data : Adapter<PostDisconnectPaypalMutation.Data> {
    /**
     * The JSON name must match exactly, case included; it sits at index 0, which fromJson's when
     * tests.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "disconnectPayPal"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostDisconnectPaypalMutation.Data {
      var _disconnectPayPal: String? = null

      // Any selectName result other than 0 breaks the loop; an absent or JSON null field leaves
      // _disconnectPayPal null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disconnectPayPal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostDisconnectPaypalMutation.Data(
        disconnectPayPal = _disconnectPayPal
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostDisconnectPaypalMutation.Data,
    ) {
      // Writes only this pair; the enclosing object comes from the caller.
      writer.name("disconnectPayPal")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disconnectPayPal)
    }
  }
}
