/*
 * Writes an AdyenCheckoutInput as name/value pairs of a JSON object for a GraphQL request, and
 * refuses to read one. toJson visits the nine Optional fields in a fixed order and writes a field
 * only when it is Optional.Present, so an Absent field leaves no key, while Present(null) writes
 * an explicit null. The writer must already be inside an object, since no beginObject or endObject
 * call happens here.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.type.AdyenCheckoutInput

object AdyenCheckoutInput_InputAdapter : Adapter<AdyenCheckoutInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdyenCheckoutInput {
    // Parsing this type from a response always fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdyenCheckoutInput,
  ) {
    if (value.action is Optional.Present) {
      writer.name("action")
      // present() unwraps the Present box and hands its inner value, possibly null, to the
      // nullable string adapter.
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.action as Optional.Present))
    }
    if (value.clientKey is Optional.Present) {
      writer.name("clientKey")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.clientKey as Optional.Present))
    }
    // enabled is the only Boolean here; every other field goes through the nullable string
    // adapter.
    if (value.enabled is Optional.Present) {
      writer.name("enabled")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, (value.enabled as Optional.Present))
    }
    // Details and state data go out as plain strings, so any structured payload must already be
    // text.
    if (value.paymentDetails is Optional.Present) {
      writer.name("paymentDetails")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.paymentDetails as Optional.Present))
    }
    if (value.paymentMethod is Optional.Present) {
      writer.name("paymentMethod")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.paymentMethod as Optional.Present))
    }
    if (value.paymentMethodDetails is Optional.Present) {
      writer.name("paymentMethodDetails")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.paymentMethodDetails as Optional.Present))
    }
    if (value.sessionData is Optional.Present) {
      writer.name("sessionData")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.sessionData as Optional.Present))
    }
    if (value.sessionId is Optional.Present) {
      writer.name("sessionId")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.sessionId as Optional.Present))
    }
    if (value.stateData is Optional.Present) {
      writer.name("stateData")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.stateData as Optional.Present))
    }
  }
}
