/*
 * Exposes only the Payment schema object type; instances carry no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Payment() {
  companion object {
    val type: ObjectType = ObjectType.Builder("Payment").build()
  }
}
