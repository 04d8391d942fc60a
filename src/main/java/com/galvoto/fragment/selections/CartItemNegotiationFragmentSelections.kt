/*
 * For a CartItemNegotiation, adds its subItems list, whose entries are read through the shared
 * interface fields and, for tracks, the track fields.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CartItemTrack
import com.galvoto.type.GraphQLString

public object CartItemNegotiationFragmentSelections {
  /**
   * Each sub-item is matched by __typename. The CartItemInterface fragment covers all eight listed
   * types, and the CartItemTrack fragment adds hls, bundle and id only when __typename is
   * CartItemTrack.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemInterface",
      possibleTypes = listOf("CartItemAlbum", "CartItemMerchandise", "CartItemNegotiation", "CartItemService", "CartItemServiceInvoicePayment", "CartItemSoundKit", "CartItemTrack", "NotAvailableCartItem")
    )
    .selections(
      CartItemInterfaceFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CartItemTrack",
      possibleTypes = listOf("CartItemTrack")
    )
    .selections(
      CartItemTrackFragmentSelections.__root
    )
    .build()
  )

  /**
   * subItems is a list of CartItemTrack built with list(); neither the list nor its elements are
   * marked notNull.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = CartItemTrack.type.list()
    )
    .selections(__subItems)
    .build()
  )
}
