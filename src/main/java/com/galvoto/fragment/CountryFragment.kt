package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CurrencyCode

data class CountryFragment(
  val id: String?,
  val currency: CurrencyCode?,
  val flagSmallUrl: String?,
  val flagMediumUrl: String?,
  val flagLargeUrl: String?,
  val iso: String?,
  val name: String?,
  val phonecode: Int?,
) : Fragment.Data
