/*
 * Reads and writes AccountLanguage as a plain JSON string, passing it through
 * AccountLanguage.safeValueOf on the way in and rawValue on the way out.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.AccountLanguage

object AccountLanguage_ResponseAdapter : Adapter<AccountLanguage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountLanguage {
    // Only a string token is accepted here, and a JSON null fails at !! with a
    // NullPointerException, so nullable fields need nullable() around this adapter.
    val rawValue = reader.nextString()!!
    return AccountLanguage.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountLanguage,
  ) {
    writer.value(value.rawValue)
  }
}
