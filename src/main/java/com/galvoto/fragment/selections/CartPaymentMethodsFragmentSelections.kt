/*
 * Selects the payment methods offered for a cart: an id, a PayPal multi-party checkout block, a
 * wallet checkout block, v2SessionId and the currency. Each checkout block is a nested object with
 * its own enabled flag. Only the wallet amount goes through a fragment, so it is the only place
 * here that also requests __typename.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.CurrencyCode
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.Money
import com.galvoto.type.PaypalMultiPartyCheckout
import com.galvoto.type.PaypalMultiPartyCheckoutClientDetails
import com.galvoto.type.WalletCheckout

public object CartPaymentMethodsFragmentSelections {
  /**
   * Holds a nullable clientId and merchantIds. merchantIds is a list of strings built with list(),
   * with neither the list nor its elements marked notNull.
   */
  private val __clientDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "merchantIds",
      type = GraphQLString.type.list()
    ).build()
  )

  /**
   * enabled and clientDetails are selected side by side, so the client details are fetched
   * whatever value the flag holds.
   */
  private val __paypalMultiPartyCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "clientDetails",
      type = PaypalMultiPartyCheckoutClientDetails.type
    )
    .selections(__clientDetails)
    .build()
  )

  /**
   * Uses the same Money pattern as the cart item prices, delegating to
   * MoneyFragmentSelections.__root.
   */
  private val __amountAvailable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Money",
      possibleTypes = listOf("Money")
    )
    .selections(
      MoneyFragmentSelections.__root
    )
    .build()
  )

  /**
   * Reports whether the wallet is enabled and the amount available, as Money.
   */
  private val __walletCheckout: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "amountAvailable",
      type = Money.type
    )
    .selections(__amountAvailable)
    .build()
  )

  /**
   * None of these top-level fields is marked notNull. currency uses the CurrencyCode schema type.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "paypalMultiPartyCheckout",
      type = PaypalMultiPartyCheckout.type
    )
    .selections(__paypalMultiPartyCheckout)
    .build(),
    CompiledField.Builder(
      name = "walletCheckout",
      type = WalletCheckout.type
    )
    .selections(__walletCheckout)
    .build(),
    CompiledField.Builder(
      name = "v2SessionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyCode.type
    ).build()
  )
}
