package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AccountFragment
import com.galvoto.fragment.FullUserDetailsFragment
import com.galvoto.fragment.UserConfigFragment
import com.galvoto.fragment.UserFragment

data class FullUserFragment(
  val __typename: String?,
  val userFragment: UserFragment,
  val details: Details?,
  val account: Account?,
  val config: Config?,
) : Fragment.Data {
  data class Details(
    val __typename: String?,
    val fullUserDetailsFragment: FullUserDetailsFragment,
  )

  data class Account(
    val __typename: String?,
    val accountFragment: AccountFragment,
  )

  data class Config(
    val __typename: String?,
    val userConfigFragment: UserConfigFragment,
  )
}
