/*
 * Serializes the GetLicensesFromSoundKitQuery variables into a JSON object. The id key is written
 * on every call, while size and page are written only when they have been set.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.GetLicensesFromSoundKitQuery

object GetLicensesFromSoundKitQuery_VariablesAdapter : Adapter<GetLicensesFromSoundKitQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLicensesFromSoundKitQuery {
    // Variables only travel from the client to the server, so parsing them from JSON is refused
    // with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetLicensesFromSoundKitQuery,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // An Optional.Absent size or page emits no key at all, unlike Optional.Present(null), which
    // writes an explicit null. For example, size = Present(20) and page = Absent give an object
    // with id and size only.
    if (value.size is Optional.Present) {
      writer.name("size")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
  }
}
