/*
 * Holds an Apollo ObjectType named "Wallet", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Wallet {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Wallet").build()
  }
}
