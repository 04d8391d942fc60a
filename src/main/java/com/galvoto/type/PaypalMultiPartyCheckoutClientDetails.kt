/*
 * Exposes the PaypalMultiPartyCheckoutClientDetails schema type as an Apollo ObjectType.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaypalMultiPartyCheckoutClientDetails() {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("PaypalMultiPartyCheckoutClientDetails").build()
  }
}
