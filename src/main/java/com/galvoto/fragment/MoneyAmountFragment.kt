/*
 * Holds a nullable currency and a nullable amount. Reading and writing are both passed to
 * FragmentV2 with MoneyAmountFragmentImpl_ResponseAdapter and the root selection set.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MoneyAmountFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Currency

data class MoneyAmountFragment(
  val currency: Currency?,
  val amount: Double?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment, MoneyAmountFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): MoneyAmountFragment =
        FragmentV2.read(reader, MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment, MoneyAmountFragmentSelections.__root)

    // Exposes invoke as a ResponseFieldMapper for callers that read through a mapper.
    fun Mapper(): ResponseFieldMapper<MoneyAmountFragment> = ResponseFieldMapper { invoke(it) }
  }
}
