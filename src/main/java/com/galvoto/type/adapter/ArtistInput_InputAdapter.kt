/*
 * Serializes ArtistInput for requests and rejects any attempt to read it from a response.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ArtistInput

object ArtistInput_InputAdapter : Adapter<ArtistInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtistInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No field is written, so when the object is wrapped it goes out as an empty JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArtistInput,
  ) {
  }
}
