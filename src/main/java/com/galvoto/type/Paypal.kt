/*
 * Holds an Apollo ObjectType named "Paypal", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Paypal {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Paypal").build()
  }
}
