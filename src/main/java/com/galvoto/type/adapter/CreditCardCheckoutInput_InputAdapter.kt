/*
 * Serializes a CreditCardCheckoutInput into the fields of a JSON object for an outgoing GraphQL
 * request, and never reads one back. toJson writes keys in a fixed order into an object the caller
 * has already begun. enabled and save are written every time, and every other key is written only
 * when its Optional is Present.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.CreditCardCheckoutInput

/**
 * Reading is refused: fromJson always throws IllegalStateException, so this adapter must not be
 * used to parse a response.
 */
object CreditCardCheckoutInput_InputAdapter : Adapter<CreditCardCheckoutInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreditCardCheckoutInput = throw IllegalStateException("Input type used in output position")

  /**
   * Example: cardId Absent, enabled true, holderName Present(null), installments Present(3), save
   * false and token Absent yield "enabled":true,"holderName":null,"installments":3,"save":false.
   * Absent drops the key, while Present(null) sends an explicit null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditCardCheckoutInput,
  ) {
    with(writer) {
      if (value.cardId is Optional.Present) {
        	val `$cardId_present` = value.cardId
        	name("cardId")
        	// present() unwraps the Optional before the nullable string adapter writes the inner
        	// value.
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$cardId_present`)
      }
      name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      if (value.holderName is Optional.Present) {
        	val `$holderName_present` = value.holderName
        	name("holderName")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$holderName_present`)
      }
      if (value.installments is Optional.Present) {
        	val `$installments_present` = value.installments
        	name("installments")
        	NullableIntAdapter.present().toJson(writer, customScalarAdapters, `$installments_present`)
      }
      name("save")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.save)
      if (value.token is Optional.Present) {
        	val `$token_present` = value.token
        	name("token")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$token_present`)
      }
    }
  }
}
