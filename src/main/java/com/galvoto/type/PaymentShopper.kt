/*
 * Exposes the PaymentShopper schema type as an Apollo ObjectType.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaymentShopper() {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentShopper").build()
  }
}
