/*
 * Holds an optional list of nullable sub-items, each pairing a type name with two fragments.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemNegotiationFragment(
  val subItems: List<SubItem?>?
) : Fragment.Data {
  data class SubItem(
    val __typename: String,
    val cartItemInterfaceFragment: CartItemInterfaceFragment,
    val cartItemTrackFragment: CartItemTrackFragment
  )
}
