/*
 * Holds a payment order record as nine nullable values: six money objects, each pairing a
 * __typename with a MoneyAmountFragment, plus orderId, paymentId and status strings. marshaller()
 * and the companion's invoke both hand FragmentV2 the same adapter from
 * PaymentOrderFragmentImpl_ResponseAdapter and the same PaymentOrderFragmentSelections field list.
 * That adapter builds this class by named arguments, so renaming or adding a field here means
 * changing the adapter too.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PaymentOrderFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.MoneyAmountFragment

data class PaymentOrderFragment(
  val fees: Fee?,
  val finalBalance: FinalBalance?,
  val initialBalance: InitialBalance?,
  val sourceAmount: SourceAmount?,
  val targetAmount: TargetAmount?,
  val withholdingAmount: WithholdingAmount?,
  val orderId: String?,
  val paymentId: String?,
  val status: String?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment, PaymentOrderFragmentSelections.__root)

  companion object {
    // Builds an instance by passing the reader, the adapter and the selection set to
    // FragmentV2.read.
    operator fun invoke(reader: ResponseReader): PaymentOrderFragment =
        FragmentV2.read(reader, PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment, PaymentOrderFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper, so callers that expect a mapper read through the same
    // path.
    fun Mapper(): ResponseFieldMapper<PaymentOrderFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The six wrappers share this shape; the wrapper may be null in the parent, but once present its
   * fragment is non-null.
   */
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
