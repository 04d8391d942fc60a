/*
 * Holds the optional followed and following counts read from a GraphQL fragment.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class ProfileSocialStatsFragment(
  val followed: Long?,
  val following: Long?,
) : Fragment.Data
