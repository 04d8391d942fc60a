/*
 * Writes a CartAddressInput as name/value pairs inside an already open JSON object for a GraphQL
 * request, and refuses to decode one. toJson checks its fourteen Optional fields in a fixed order,
 * writing each Present one and skipping each Absent one. Apart from the enum buyerType, every
 * field is a nullable string, email included.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.CartAddressInput

object CartAddressInput_InputAdapter : Adapter<CartAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CartAddressInput {
    // Always throws IllegalStateException, so any decode of this type fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartAddressInput,
  ) {
    if (value.buyerType is Optional.Present) {
      writer.name("buyerType")
      // nullable() writes JSON null for Present(null); a non-null value is passed on to the
      // BuyerType adapter.
      BuyerType_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, (value.buyerType as Optional.Present))
    }
    // Each block repeats one rule: write the key and value only if Present, so an input with every
    // field Absent yields no keys at all.
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.city as Optional.Present))
    }
    if (value.companyName is Optional.Present) {
      writer.name("companyName")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.companyName as Optional.Present))
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.country as Optional.Present))
    }
    // email is written like any other string; no format check happens here.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.email as Optional.Present))
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.firstName as Optional.Present))
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.lastName as Optional.Present))
    }
    if (value.line1 is Optional.Present) {
      writer.name("line1")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.line1 as Optional.Present))
    }
    if (value.line2 is Optional.Present) {
      writer.name("line2")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.line2 as Optional.Present))
    }
    // phone and phoneNumber are independent keys; if both are Present, both are written, e.g.
    // "phone":"1","phoneNumber":"2".
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.phone as Optional.Present))
    }
    if (value.phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.phoneNumber as Optional.Present))
    }
    // postalCode is sent as a string, so leading zeros such as "01234" survive.
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.postalCode as Optional.Present))
    }
    if (value.state is Optional.Present) {
      writer.name("state")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.state as Optional.Present))
    }
    // vatNumber closes the sequence; Present(null) still writes "vatNumber":null.
    if (value.vatNumber is Optional.Present) {
      writer.name("vatNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.vatNumber as Optional.Present))
    }
  }
}
