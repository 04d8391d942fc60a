/*
 * Serializes a DetailsInput into JSON name/value pairs for its three optional string fields. Each
 * field is written only when it is Optional.Present, so Absent fields are left out entirely. No
 * braces are written, so the caller must already have an object open.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.type.DetailsInput

object DetailsInput_InputAdapter : Adapter<DetailsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsInput {
    // Reading is unsupported: any attempt to decode this type throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DetailsInput,
  ) {
    // Present(null) still writes the name followed by a JSON null, unlike Absent, which writes
    // nothing.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if (value.proSociety is Optional.Present) {
      writer.name("proSociety")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.proSociety)
    }
  }
}
