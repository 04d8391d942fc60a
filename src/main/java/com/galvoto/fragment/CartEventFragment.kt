/*
 * Holds one cart event's data, any field of which may be null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CartEventType

data class CartEventFragment(
  val isInternalEvent: Boolean?,
  val type: CartEventType?,
  val message: String?,
) : Fragment.Data
