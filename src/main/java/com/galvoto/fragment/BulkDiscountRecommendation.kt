/*
 * Holds a bulk discount recommendation; every property is nullable, so absent response fields stay
 * null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class BulkDiscountRecommendation(
  val title: String?,
  val addMore: Long?,
  val freeTrack: Long?,
  val minimumTrackPurchase: Long?,
  val sellerId: String?,
  val message: String?,
) : Fragment.Data
