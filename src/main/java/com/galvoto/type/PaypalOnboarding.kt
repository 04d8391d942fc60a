/*
 * Holds an Apollo ObjectType named "PaypalOnboarding", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PaypalOnboarding {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PaypalOnboarding").build()
  }
}
