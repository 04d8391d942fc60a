/*
 * Holds the nullable title read for a service cart item.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemServiceFragment(
  val title: String?,
) : Fragment.Data
