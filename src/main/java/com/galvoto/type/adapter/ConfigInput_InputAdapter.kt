/*
 * Serializes ConfigInput for requests and throws on any attempt to read it back.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ConfigInput

object ConfigInput_InputAdapter : Adapter<ConfigInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The body writes nothing, so a wrapped ConfigInput reaches the server as an empty JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigInput,
  ) {
  }
}
