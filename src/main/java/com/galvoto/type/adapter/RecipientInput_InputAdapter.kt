/*
 * Apollo adapter for RecipientInput that only serialises; it fails on decode, as an input type.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.RecipientInput

object RecipientInput_InputAdapter : Adapter<RecipientInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipientInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes no names or values, so a RecipientInput adds no fields to the object that encloses it.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipientInput,
  ) {
  }
}
