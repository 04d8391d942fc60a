/*
 * Writes a DlocalCheckoutInput as JSON fields for an outgoing GraphQL request and throws if asked
 * to read one. All four keys are optional, so an instance with every field Absent adds nothing to
 * the already-open object. creditCardCheckoutDetails is passed to
 * CreditCardCheckoutInput_InputAdapter, which writes it as a nested object.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.DlocalCheckoutInput

object DlocalCheckoutInput_InputAdapter : Adapter<DlocalCheckoutInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DlocalCheckoutInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DlocalCheckoutInput,
  ) {
    with(writer) {
      if (value.creditCardCheckoutDetails is Optional.Present) {
        	val `$creditCardCheckoutDetails_present` = value.creditCardCheckoutDetails
        	name("creditCardCheckoutDetails")
        	// obj() makes the nested adapter open and close its own JSON object. nullable() lets
        	// Present(null) write a bare null without calling the nested adapter.
        	CreditCardCheckoutInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$creditCardCheckoutDetails_present`)
      }
      if (value.enabled is Optional.Present) {
        	val `$enabled_present` = value.enabled
        	name("enabled")
        	NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$enabled_present`)
      }
      if (value.paymentMethod is Optional.Present) {
        	val `$paymentMethod_present` = value.paymentMethod
        	name("paymentMethod")
        	// The value is written through DLocalPaymentMethod_ResponseAdapter, and nullable()
        	// permits Present(null).
        	DLocalPaymentMethod_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, `$paymentMethod_present`)
      }
      if (value.redirectUrl is Optional.Present) {
        	val `$redirectUrl_present` = value.redirectUrl
        	name("redirectUrl")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$redirectUrl_present`)
      }
    }
  }
}
