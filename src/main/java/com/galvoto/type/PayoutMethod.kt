/*
 * Holds an Apollo ObjectType named "PayoutMethod", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class PayoutMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "PayoutMethod").build()
  }
}
