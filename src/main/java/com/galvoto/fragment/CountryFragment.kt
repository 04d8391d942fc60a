/*
 * Holds a country's nullable id, currency, three flag image URLs, ISO code, name and phone code.
 * It bridges to Apollo 2 readers and writers through FragmentV2, using
 * CountryFragmentImpl_ResponseAdapter and CountryFragmentSelections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CountryFragmentSelections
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
) : Fragment.Data {
  /**
   * The fields are serialized when marshaller() is called, not when the returned marshaller later
   * runs.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CountryFragmentImpl_ResponseAdapter.CountryFragment, CountryFragmentSelections.__root)

  companion object {
    // Lets Apollo 2 code write CountryFragment(reader) as if calling a constructor. FragmentV2
    // reads the selected fields from the reader and parses them with the Apollo 3 adapter.
    operator fun invoke(reader: ResponseReader): CountryFragment =
        FragmentV2.read(reader, CountryFragmentImpl_ResponseAdapter.CountryFragment, CountryFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CountryFragment> = ResponseFieldMapper { invoke(it) }
  }
}
