package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class UserDetailsFragment(
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
) : Fragment.Data
