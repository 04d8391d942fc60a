/*
 * Holds a phone record: a nullable country wrapper pairing a __typename with a CountryFragment,
 * plus nullable countryCode, fullNumber and localNumber strings. Reading and writing go through
 * FragmentV2 with PhoneFragmentImpl_ResponseAdapter and PhoneFragmentSelections. Mapper() reuses
 * invoke.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PhoneFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.CountryFragment

data class PhoneFragment(
  val country: Country?,
  val countryCode: String?,
  val fullNumber: String?,
  val localNumber: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PhoneFragmentImpl_ResponseAdapter.PhoneFragment, PhoneFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PhoneFragment =
        FragmentV2.read(reader, PhoneFragmentImpl_ResponseAdapter.PhoneFragment, PhoneFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<PhoneFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Country(
    val __typename: String?,
    val countryFragment: CountryFragment,
  )
}
