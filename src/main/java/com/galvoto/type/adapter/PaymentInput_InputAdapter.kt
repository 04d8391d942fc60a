/*
 * Writes a PaymentInput as JSON fields of a GraphQL request, and rejects reading by throwing.
 * Twelve optional fields are checked in a fixed order, and only Present ones are written. The
 * adyen, dlocal, paypal and paypal multi-party checkout sections and shopper are emitted as nested
 * objects by their own input adapters. channel, currency and paymentGateway are written through
 * response adapters.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PaymentInput

object PaymentInput_InputAdapter : Adapter<PaymentInput> {
  /**
   * Always throws, so PaymentInput can only be sent, never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentInput,
  ) {
    // No check here ties the chosen paymentGateway to a checkout section or limits how many
    // sections are set. Every Present section is written as is.
    with(writer) {
      if (value.adyenCheckout is Optional.Present) {
        	val `$adyenCheckout_present` = value.adyenCheckout
        	name("adyenCheckout")
        	AdyenCheckoutInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$adyenCheckout_present`)
      }
      if (value.callbackUrl is Optional.Present) {
        	val `$callbackUrl_present` = value.callbackUrl
        	name("callbackUrl")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$callbackUrl_present`)
      }
      if (value.channel is Optional.Present) {
        	val `$channel_present` = value.channel
        	name("channel")
        	// channel, currency and paymentGateway reuse response-side adapters for their values.
        	// nullable() adds support for an explicit null.
        	PaymentChannel_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, `$channel_present`)
      }
      if (value.currency is Optional.Present) {
        	val `$currency_present` = value.currency
        	name("currency")
        	CurrencyCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, `$currency_present`)
      }
      if (value.dlocalCheckout is Optional.Present) {
        	val `$dlocalCheckout_present` = value.dlocalCheckout
        	name("dlocalCheckout")
        	// Example: dlocalCheckout Present(DlocalCheckoutInput with creditCardCheckoutDetails
        	// Present(card)) nests three objects, each opened by obj(): this key, then dlocal's
        	// fields, then the card's fields. enabled and save always appear in the innermost
        	// object.
        	DlocalCheckoutInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$dlocalCheckout_present`)
      }
      if (value.id is Optional.Present) {
        	val `$id_present` = value.id
        	name("id")
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$id_present`)
      }
      if (value.paymentGateway is Optional.Present) {
        	val `$paymentGateway_present` = value.paymentGateway
        	name("paymentGateway")
        	PaymentGateway_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, `$paymentGateway_present`)
      }
      if (value.paypalCheckout is Optional.Present) {
        	val `$paypalCheckout_present` = value.paypalCheckout
        	name("paypalCheckout")
        	PaypalCheckoutInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$paypalCheckout_present`)
      }
      if (value.paypalMultiPartyCheckout is Optional.Present) {
        	val `$paypalMultiPartyCheckout_present` = value.paypalMultiPartyCheckout
        	name("paypalMultiPartyCheckout")
        	PaypalMultiPartyCheckoutInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$paypalMultiPartyCheckout_present`)
      }
      if (value.shopper is Optional.Present) {
        	val `$shopper_present` = value.shopper
        	name("shopper")
        	PaymentShopperInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, `$shopper_present`)
      }
      if (value.useWallet is Optional.Present) {
        	val `$useWallet_present` = value.useWallet
        	name("useWallet")
        	// useWallet has three outcomes. Present(false) writes false, Present(null) writes
        	// null, and Absent writes no key at all.
        	NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$useWallet_present`)
      }
      if (value.v2SessionId is Optional.Present) {
        	val `$v2SessionId_present` = value.v2SessionId
        	name("v2SessionId")
        	// v2SessionId is the last key written, so it closes the field order that the server
        	// sees.
        	NullableStringAdapter.present().toJson(writer, customScalarAdapters, `$v2SessionId_present`)
      }
    }
  }
}
