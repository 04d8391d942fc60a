/*
 * Holds an Apollo ObjectType named "Page_WalletTx", built once in its companion.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class Page_WalletTx {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Page_WalletTx").build()
  }
}
