/*
 * Serializes an AddressInput into name/value pairs of a JSON object and throws if asked to read
 * one. Twelve optional fields are checked in a fixed order. Every field except buyerType is a
 * nullable string, and buyerType is written through the BuyerType enum adapter. Only fields whose
 * Optional is Present are written, so the caller decides which keys the server receives. The
 * object's braces come from the caller or an obj() wrapper.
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
import com.galvoto.type.AddressInput

object AddressInput_InputAdapter : Adapter<AddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressInput {
    // Reading an input type from JSON is unsupported and always fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddressInput,
  ) {
    // For example, an AddressInput with city = Present("Paris"), vatNumber = Present(null) and
    // everything else Absent writes exactly "city":"Paris","vatNumber":null and omits the other
    // ten keys.
    if (value.buyerType is Optional.Present) {
      writer.name("buyerType")
      // nullable() keeps a Present(null) buyerType from reaching BuyerType_ResponseAdapter's !!,
      // and a non-null value is written as its rawValue string.
      BuyerType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.buyerType)
    }
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
    }
    if (value.companyName is Optional.Present) {
      writer.name("companyName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
    }
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.postalCode)
    }
    if (value.region is Optional.Present) {
      writer.name("region")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.region)
    }
    if (value.streetAddress1 is Optional.Present) {
      writer.name("streetAddress1")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.streetAddress1)
    }
    if (value.streetAddress2 is Optional.Present) {
      writer.name("streetAddress2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.streetAddress2)
    }
    if (value.vatNumber is Optional.Present) {
      writer.name("vatNumber")
      // vatNumber is the last key written, so a field added here lands after it in the output
      // order.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.vatNumber)
    }
  }
}
