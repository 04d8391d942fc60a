/*
 * Holds the nullable title of a service invoice payment cart item.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemServiceInvoicePaymentFragment(
  val title: String?,
) : Fragment.Data
