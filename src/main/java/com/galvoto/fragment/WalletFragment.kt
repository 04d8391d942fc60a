/*
 * Holds three wallet balances. Each balance pairs a required __typename with a MoneyAmountFragment
 * that carries the amount itself. The balances themselves are nullable, and the three nested
 * classes have the same shape but remain separate types. JSON conversion goes through
 * WalletFragmentImpl_ResponseAdapter and the root selection set, exposed through the older
 * marshaller and mapper types.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.WalletFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.MoneyAmountFragment

data class WalletFragment(
  val beatcoinsBalance: BeatcoinsBalance?,
  val promoBalance: PromoBalance?,
  val revenueBalance: RevenueBalance?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, WalletFragmentImpl_ResponseAdapter.WalletFragment, WalletFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): WalletFragment =
        FragmentV2.read(reader, WalletFragmentImpl_ResponseAdapter.WalletFragment, WalletFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<WalletFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class BeatcoinsBalance(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class PromoBalance(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class RevenueBalance(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )
}
