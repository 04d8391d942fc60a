package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CountryFragment(
  val id: String?,
  val currency: String?,
  val flagSmallUrl: String?,
  val flagMediumUrl: String?,
  val flagLargeUrl: String?,
  val iso: String?,
  val name: String?,
  val phonecode: Int?,
) : Fragment.Data
