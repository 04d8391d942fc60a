/*
 * Holds a postal address with contact and tax details, every field optional, and connects it to
 * the ResponseReader and ResponseFieldMarshaller API: marshaller and the companion's invoke pass
 * this fragment's adapter and root selections to FragmentV2, and Mapper wraps invoke as a
 * ResponseFieldMapper.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.AddressFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.BuyerType

data class AddressFragment(
  val firstName: String?,
  val lastName: String?,
  val phone: String?,
  val companyName: String?,
  val street1: String?,
  val street2: String?,
  val region: String?,
  val city: String?,
  val country: String?,
  val postalCode: String?,
  val vatNumber: String?,
  val buyerType: BuyerType?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, AddressFragmentImpl_ResponseAdapter.AddressFragment, AddressFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): AddressFragment =
        FragmentV2.read(reader, AddressFragmentImpl_ResponseAdapter.AddressFragment, AddressFragmentSelections.__root)

    // A new mapper per call; each one reads a fragment through invoke.
    fun Mapper(): ResponseFieldMapper<AddressFragment> = ResponseFieldMapper { invoke(it) }
  }
}
