package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only userFragment is required. Each nested type pairs "__typename" with a non-null fragment.
 */
data class AccountUserFragment(
  val __typename: String,
  val details: Details?,
  val account: Account?,
  val config: Config?,
  val userFragment: UserFragment
) : Fragment.Data {
  data class Details(
    val __typename: String,
    val userDetailsFragment: UserDetailsFragment,
  )

  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment,
  )

  data class Config(
    val __typename: String,
    val userConfigFragment: UserConfigFragment,
  )
}
