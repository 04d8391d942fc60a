/*
 * Fetches the current member's wallet with its three balances, and takes no input. With no
 * variables, serializeVariables writes nothing, and equals and hashCode go by the class alone. The
 * adapter from adapter() decodes the reply into Data, then Member, then Wallet, which holds the
 * typename and a WalletFragment read from the same JSON object. rootField() gives the selection
 * tree under data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetWalletQuery_ResponseAdapter
import com.galvoto.fragment.WalletFragment
import com.galvoto.selections.GetWalletQuerySelections

class GetWalletQuery : Query<GetWalletQuery.Data> {
  /**
   * With no fields to compare, instances are equal exactly when they share this class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * No variables are declared, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetWalletQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetWalletQuerySelections.__root)
    .build()

  /**
   * Unlike the user queries, this one does not alias member, so the property keeps the name
   * member; it is null when the server returns none.
   */
  data class Data(
    val member: Member?,
  ) : Query.Data

  data class Wallet(
    val __typename: String,
    val walletFragment: WalletFragment,
  )

  /**
   * wallet is null on its own when a member comes back without a wallet.
   */
  data class Member(
    val wallet: Wallet?,
  )

  companion object {
    const val OPERATION_ID: String = "15c5d6a83d84036532808bd6c6ac09295cd99032bfc4a30817967862e99bcdf8"

    /**
     * The wallet asks for beatcoinsBalance, promoBalance and revenueBalance, each read through
     * MoneyAmountFragment as a currency and an amount.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetWallet { member { wallet { __typename ...WalletFragment } } }  fragment WalletFragment on Wallet { beatcoinsBalance { __typename ...MoneyAmountFragment } promoBalance { __typename ...MoneyAmountFragment } revenueBalance { __typename ...MoneyAmountFragment } }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }"

    const val OPERATION_NAME: String = "GetWallet"
  }
}
