/*
 * Declares the CartItemAlbum object type, recorded as implementing CartItemInterface in the
 * schema.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

class CartItemAlbum {
  companion object {
    val type: ObjectType = ObjectType.Builder("CartItemAlbum").interfaces(listOf(
        CartItemInterface.type
        )).build()
  }
}
