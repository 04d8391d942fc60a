/*
 * Holds an Apollo ObjectType named "Stripe", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Stripe {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Stripe").build()
  }
}
