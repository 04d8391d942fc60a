/*
 * Holds two nullable counters, engagement and playListsCreated, read from a stats object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ImpactStatsFragment(
  val engagement: Long?,
  val playListsCreated: Long?,
) : Fragment.Data
