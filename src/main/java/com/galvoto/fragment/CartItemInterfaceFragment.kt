/*
 * Holds a cart item's member id, title, subtitle and artwork, each nullable, as parsed fragment
 * data.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemInterfaceFragment(
  val memberId: String?,
  val title: String?,
  val subTitle: String?,
  val artwork: Artwork?
) : Fragment.Data {
  data class Artwork(
    val __typename: String,
    val artworkFragment: ArtworkFragment
  )
}
