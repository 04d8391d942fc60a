/*
 * Holds the nullable title read for a sound kit cart item.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemSoundKitFragment(
  val title: String?,
) : Fragment.Data
