/*
 * Album cart item data: nullable metadata with an item count, and nullable sub items each wrapping
 * a track fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemAlbumFragment(
  val metadata: Metadata?,
  val subItems: List<SubItem?>?
) : Fragment.Data {
  data class Metadata(
    val itemCount: Int?
  )

  data class SubItem(
    val __typename: String,
    val cartItemTrackFragment: CartItemTrackFragment
  )
}
