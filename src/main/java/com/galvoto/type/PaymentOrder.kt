/*
 * Holds an Apollo ObjectType named "PaymentOrder", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaymentOrder {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaymentOrder").build()
  }
}
