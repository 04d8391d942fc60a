/*
 * Exposes the PaypalMultiPartyCheckout schema type as an Apollo ObjectType.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaypalMultiPartyCheckout() {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaypalMultiPartyCheckout").build()
  }
}
