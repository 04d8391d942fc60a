/*
 * Holds an Apollo ObjectType named "WalletTx", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class WalletTx {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "WalletTx").build()
  }
}
