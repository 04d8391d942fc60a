/*
 * Holds one wallet transaction read from a GraphQL response. Each money value is wrapped in a
 * small holder that carries the response's __typename and a shared MoneyAmountFragment. Reading
 * and writing both go through FragmentV2 with the same response adapter and root selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.WalletTransactionFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.TxTarget
import com.galvoto.type.WalletTxOperation
import com.galvoto.type.WalletTxType
import java.util.Date

/**
 * All eighteen properties are nullable, so callers must handle a missing value for each field.
 */
data class WalletTransactionFragment(
  val id: Long?,
  val title: String?,
  val subtitle: String?,
  val date: Date?,
  val type: WalletTxType?,
  val operation: WalletTxOperation?,
  val target: TxTarget?,
  val amount: Amount?,
  val beatcoinsBalance: BeatcoinsBalance?,
  val promoBalance: PromoBalance?,
  val revenueBalance: RevenueBalance?,
  val fee: Fee?,
  val grossAmount: GrossAmount?,
  val appTxLink: String?,
  val link: String?,
  val reference: String?,
  val tax: Tax?,
  val taxId: String?,
) : Fragment.Data {
  /**
   * Passes the same adapter and selections as invoke, so both directions must be changed together.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, WalletTransactionFragmentImpl_ResponseAdapter.WalletTransactionFragment, WalletTransactionFragmentSelections.__root)

  companion object {
    // As a companion operator, this lets callers write WalletTransactionFragment(reader).
    operator fun invoke(reader: ResponseReader): WalletTransactionFragment =
        FragmentV2.read(reader, WalletTransactionFragmentImpl_ResponseAdapter.WalletTransactionFragment, WalletTransactionFragmentSelections.__root)

    // Wraps invoke for APIs that take a mapper instead of a reader.
    fun Mapper(): ResponseFieldMapper<WalletTransactionFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Every wrapper below has the same two non-null fields.
   */
  data class Amount(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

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

  data class Fee(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class GrossAmount(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class Tax(
    val __typename: String,
    val moneyAmountFragment: MoneyAmountFragment,
  )

}
