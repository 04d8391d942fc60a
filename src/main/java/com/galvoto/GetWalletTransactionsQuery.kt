/*
 * Requests one page of the member's wallet transactions, optionally limited to one transaction
 * type. The constructor's page, size and type are written as variables by serializeVariables
 * through the variables adapter. document() and name() supply the query text and its operation
 * name, and the adapter from adapter() decodes the reply into Data. Data's listWalletTx holds the
 * typename and a PageWalletTransactionFragment read from the same JSON object. rootField()
 * describes the selection tree under data for Apollo's normalized cache.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetWalletTransactionsQuery_ResponseAdapter
import com.galvoto.adapter.GetWalletTransactionsQuery_VariablesAdapter
import com.galvoto.fragment.PageWalletTransactionFragment
import com.galvoto.selections.GetWalletTransactionsQuerySelections
import com.galvoto.type.WalletTxType

/**
 * page and size map to the required Int! variables. type uses Apollo's Optional so that leaving it
 * out (Absent, the default) can be told apart from sending it, including an explicit null via
 * Optional.Present(null); the document declares $type without !, so the server accepts either. For
 * example, GetWalletTransactionsQuery(page = 2, size = 20) asks for listWalletTx(page: 2, size:
 * 20) with type left out.
 */
data class GetWalletTransactionsQuery(
  val page: Int,
  val size: Int,
  val type: Optional<WalletTxType?> = Optional.Absent,
) : Query<GetWalletTransactionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes page, size and type from this instance; how an Absent type is
    // written is left to that adapter.
    GetWalletTransactionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads and writes Data as a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = GetWalletTransactionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Query.type
  )
    .selections(GetWalletTransactionsQuerySelections.__root)
    .build()

  /**
   * listWalletTx is null whenever the server answers the field with null.
   */
  data class Data(
    val listWalletTx: ListWalletTx?,
  ) : Query.Data

  /**
   * __typename and every page field are read from the same JSON object, and the fragment stays
   * whole so paging code can take a PageWalletTransactionFragment directly.
   */
  data class ListWalletTx(
    val __typename: String,
    val pageWalletTransactionFragment: PageWalletTransactionFragment,
  )

  companion object {
    const val OPERATION_ID: String = "3cf222b9838278874a85ed42961537ac0bee1a3bcf2db9e5f4c02febf5998baa"

    /**
     * The page fragment asks for first, last, number, numberOfElements, size, totalElements and
     * totalPages next to content. Each transaction asks for eight money fields, amount, the three
     * balances, fee, grossAmount and tax, each read through MoneyAmountFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetWalletTransactions(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}type: WalletTxType) { listWalletTx(page: ${'$'}page, size: ${'$'}size, type: ${'$'}type) { __typename ...PageWalletTransactionFragment } }  fragment PageWalletTransactionFragment on Page_WalletTx { first last number numberOfElements size totalElements totalPages content { __typename ...WalletTransactionFragment } }  fragment WalletTransactionFragment on WalletTx { id title subtitle date type operation target amount { __typename ...MoneyAmountFragment } beatcoinsBalance { __typename ...MoneyAmountFragment } promoBalance { __typename ...MoneyAmountFragment } revenueBalance { __typename ...MoneyAmountFragment } fee { __typename ...MoneyAmountFragment } grossAmount { __typename ...MoneyAmountFragment } appTxLink link reference tax { __typename ...MoneyAmountFragment } taxId }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }"

    const val OPERATION_NAME: String = "GetWalletTransactions"
  }
}
