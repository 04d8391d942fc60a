/*
 * Carries the fields of a GraphQL payment input object, each wrapped in Apollo's Optional so a
 * caller sets only the fields it needs.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent leaves a field out of the request, while Optional.Present(null) sends an explicit null;
 * every field defaults to Absent.
 */
data class PaymentInput(
  val adyenCheckout: Optional<AdyenCheckoutInput?> = Optional.Absent,
  val callbackUrl: Optional<String?> = Optional.Absent,
  val channel: Optional<PaymentChannel?> = Optional.Absent,
  val currency: Optional<CurrencyCode?> = Optional.Absent,
  val dlocalCheckout: Optional<DlocalCheckoutInput?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val paymentGateway: Optional<PaymentGateway?> = Optional.Absent,
  val paypalCheckout: Optional<PaypalCheckoutInput?> = Optional.Absent,
  val paypalMultiPartyCheckout: Optional<PaypalMultiPartyCheckoutInput?> = Optional.Absent,
  val shopper: Optional<PaymentShopperInput?> = Optional.Absent,
  val useWallet: Optional<Boolean?> = Optional.Absent,
  val v2SessionId: Optional<String?> = Optional.Absent
)
