/*
 * Holds a fan's optional list of possibly null actions and an optional profile, each pairing
 * __typename with fragment data.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class FanFragment(
  val actions: List<Action?>?,
  val profile: Profile?
) : Fragment.Data {
  data class Action(
    val __typename: String,
    val fanActionFragment: FanActionFragment
  )

  data class Profile(
    val __typename: String,
    val simpleProfileFragment: SimpleProfileFragment
  )
}
