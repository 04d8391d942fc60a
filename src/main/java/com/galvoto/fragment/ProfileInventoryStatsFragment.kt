/*
 * Holds one optional track count, as read from a GraphQL fragment response.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ProfileInventoryStatsFragment(
  val tracks: Long?,
) : Fragment.Data
