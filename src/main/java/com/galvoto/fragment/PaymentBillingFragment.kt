/*
 * Models the billing part of a payment response: an optional shopper with an email and an address,
 * where the address wraps the billing address fields together with their __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.PaymentBillingFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class PaymentBillingFragment(
  val shopper: Shopper?
) : Fragment.Data {
  /**
   * Writing here and reading in invoke both give FragmentV2 the same adapter and root selections,
   * so the two must change together.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment, PaymentBillingFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): PaymentBillingFragment =
        FragmentV2.read(reader, PaymentBillingFragmentImpl_ResponseAdapter.PaymentBillingFragment, PaymentBillingFragmentSelections.__root)

    // Wraps invoke so that code expecting a ResponseFieldMapper reads through the same path.
    fun Mapper(): ResponseFieldMapper<PaymentBillingFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Shopper(
    val address: Address?,
    val email: String?
  )

  data class Address(
    val __typename: String,
    val paymentBillingAddressFragment: PaymentBillingAddressFragment
  )
}
