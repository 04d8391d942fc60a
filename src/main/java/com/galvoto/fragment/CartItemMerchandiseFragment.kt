/*
 * Cart item merchandise data that carries only a nullable title.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemMerchandiseFragment(
  val title: String?
) : Fragment.Data
