package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.MoneyAmountFragment

data class PaymentOrderFragment(
  val fees: List<Fee?>?,
  val finalBalance: FinalBalance?,
  val initialBalance: InitialBalance?,
  val sourceAmount: SourceAmount?,
  val targetAmount: TargetAmount?,
  val withholdingAmount: WithholdingAmount?,
  val orderId: String?,
  val paymentId: String?,
  val status: String?,
) : Fragment.Data {
  data class Fee(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class FinalBalance(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class InitialBalance(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class SourceAmount(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class TargetAmount(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )

  data class WithholdingAmount(
    val __typename: String?,
    val moneyAmountFragment: MoneyAmountFragment,
  )
}
