/*
 * Selects a payment account setup: a canEnableGalvoToPay flag, and an account whose paymentAccount
 * field is read under the alias payments. That field holds three providers, galvotoPay, paypal and
 * stripe, and each selects the same connected flag and warnings list. Every field here is
 * nullable, so any level from account down to a single warning may be null.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.type.Account
import com.galvoto.type.GalvotoPay
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaymentAccount
import com.galvoto.type.Paypal
import com.galvoto.type.Stripe

object PaymentAccountFragmentSelections {
  /**
   * The three provider lists are identical, one for each field in __payments, and editing one
   * leaves the other two unchanged. warnings is a nullable list of nullable strings.
   */
  private val __galvotoPay: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "connected",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "warnings",
      type = GraphQLString.type.list()
    ).build()
  )

  private val __paypal: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "connected",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "warnings",
      type = GraphQLString.type.list()
    ).build()
  )

  private val __stripe: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "connected",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "warnings",
      type = GraphQLString.type.list()
    ).build()
  )

  private val __payments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "galvotoPay",
      type = GalvotoPay.type
    ).selections(__galvotoPay).build(),
    CompiledField.Builder(
      name = "paypal",
      type = Paypal.type
    ).selections(__paypal).build(),
    CompiledField.Builder(
      name = "stripe",
      type = Stripe.type
    ).selections(__stripe).build()
  )

  /**
   * alias("payments") makes the response carry this object under the key payments rather than
   * paymentAccount, so code reading it must use the alias.
   */
  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "paymentAccount",
      type = PaymentAccount.type
    ).alias("payments").selections(__payments).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canEnableGalvoToPay",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "account",
      type = Account.type
    ).selections(__account).build()
  )
}
