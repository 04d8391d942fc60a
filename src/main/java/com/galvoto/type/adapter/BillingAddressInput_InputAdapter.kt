/*
 * Writes a BillingAddressInput as name/value pairs inside an already open JSON object for a
 * GraphQL request; reading one back is refused. toJson walks the thirteen Optional fields in a
 * fixed order and writes only those that are Present. For example, with city = Present("Lyon"),
 * vatNumber = Present(null) and the rest Absent, the output is "city":"Lyon","vatNumber":null.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.BillingAddressInput

object BillingAddressInput_InputAdapter : Adapter<BillingAddressInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BillingAddressInput {
    // Always throws, so this adapter cannot be used to decode a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BillingAddressInput,
  ) {
    // buyerType is the one enum field: nullable() lets Present(null) write JSON null without
    // reaching the BuyerType adapter, and present() unwraps the box.
    if (value.buyerType is Optional.Present) {
      writer.name("buyerType")
      BuyerType_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, (value.buyerType as Optional.Present))
    }
    // Absent leaves the key out, so the JSON distinguishes an omitted city from one explicitly set
    // to null.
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
    // phoneNumber is sent verbatim as a string; no format is checked here.
    if (value.phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.phoneNumber as Optional.Present))
    }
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
    // validated is the only Boolean field; it follows the same Present check and may also be
    // written as null.
    if (value.validated is Optional.Present) {
      writer.name("validated")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, (value.validated as Optional.Present))
    }
    if (value.vatNumber is Optional.Present) {
      writer.name("vatNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.vatNumber as Optional.Present))
    }
  }
}
