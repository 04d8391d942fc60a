/*
 * Bulk discount fragment data: free and paid counts plus a title, all nullable.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartItemBulkDiscountFragment(
  val freeCount: Long?,
  val paidCount: Long?,
  val title: String?
) : Fragment.Data
