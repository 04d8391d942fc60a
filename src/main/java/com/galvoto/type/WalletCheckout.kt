/*
 * Holds just the WalletCheckout schema ObjectType, built with no fields.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class WalletCheckout {

  companion object {

    val type: ObjectType = ObjectType.Builder(name = "WalletCheckout")
      .build()
  }
}
