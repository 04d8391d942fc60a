/*
 * Serializes the variables for enabling inventory profile notifications. An optional "types" array
 * is written only when present, and a mandatory string "id" is always written. Parsing variables
 * is unsupported and throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.SetEnabledInventoryProfileNotificationsMutation
import com.galvoto.type.adapter.ExposedProfileFollowNotificationType_ResponseAdapter

object SetEnabledInventoryProfileNotificationsMutation_VariablesAdapter : Adapter<SetEnabledInventoryProfileNotificationsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetEnabledInventoryProfileNotificationsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetEnabledInventoryProfileNotificationsMutation,
  ) {
    // Optional.Absent omits "types" completely. Present(null) writes "types": null.
    if (value.types is Optional.Present) {
      writer.name("types")
      // present() unwraps the Optional. The outer nullable() allows a null list, list() writes the
      // array, and the inner nullable() allows null elements. Each element is passed to
      // ExposedProfileFollowNotificationType_ResponseAdapter.
      ExposedProfileFollowNotificationType_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.types)
    }
    // "id" is written whatever happened with "types", so an absent types value leaves an object
    // holding only "id".
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
