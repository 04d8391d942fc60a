/*
 * Exposes the PaymentInvoiceDetails schema type as an Apollo ObjectType.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaymentInvoiceDetails() {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentInvoiceDetails").build()
  }
}
