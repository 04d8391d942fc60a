/*
 * Holds an Apollo ObjectType named "PaymentAccount", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaymentAccount {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaymentAccount").build()
  }
}
