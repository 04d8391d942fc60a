package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CountryFragment

data class PhoneFragment(
  val country: Country?,
  val countryCode: String?,
  val fullNumber: String?,
  val localNumber: String?,
) : Fragment.Data {
  data class Country(
    val __typename: String?,
    val countryFragment: CountryFragment,
  )
}
