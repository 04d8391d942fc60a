/*
 * Carries one currency entry of a GraphQL response, every field nullable, with the flag's small
 * size nested in Flag and Sizes. Reading and marshalling both pass through FragmentV2 with the
 * matching response adapter and the root selections, so any field change here has to be mirrored
 * in that adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.SupportedCurrencyFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CurrencyCode
import java.math.BigDecimal
import java.util.Date

data class SupportedCurrencyFragment(
  val currencyCode: CurrencyCode?,
  val currencyName: String?,
  val currencySymbol: String?,
  val isDefault: Boolean?,
  val flag: Flag?,
  val rate: BigDecimal?,
  val expires: Date?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, SupportedCurrencyFragmentImpl_ResponseAdapter.SupportedCurrencyFragment, SupportedCurrencyFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): SupportedCurrencyFragment =
        FragmentV2.read(reader, SupportedCurrencyFragmentImpl_ResponseAdapter.SupportedCurrencyFragment, SupportedCurrencyFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper so callers that take a mapper reach the same
    // FragmentV2.read path.
    fun Mapper(): ResponseFieldMapper<SupportedCurrencyFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Flag(
    val sizes: Sizes?
  )

  data class Sizes(
    val small: String?
  )
}
