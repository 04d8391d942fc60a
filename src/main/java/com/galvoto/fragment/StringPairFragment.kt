package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class StringPairFragment(
  val key: String?,
  val value: String?,
) : Fragment.Data
