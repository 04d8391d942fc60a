/*
 * Declares the CartGroupPaymentSettings schema object type as a shared constant.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartGroupPaymentSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartGroupPaymentSettings").build()
  }
}
