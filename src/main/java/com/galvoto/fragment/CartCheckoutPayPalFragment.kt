/*
 * Holds a cart's id and an optional PayPal multi-party checkout order id, with entry points for an
 * older reader and marshaller API. marshaller, invoke and Mapper all pass the work to FragmentV2
 * together with this fragment's response adapter and its root selections, so every entry point
 * handles the same field set.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CartCheckoutPayPalFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class CartCheckoutPayPalFragment(
  val id: String?,
  val paypalMultiPartyCheckout: PaypalMultiPartyCheckout?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CartCheckoutPayPalFragmentImpl_ResponseAdapter.CartCheckoutPayPalFragment, CartCheckoutPayPalFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CartCheckoutPayPalFragment =
        FragmentV2.read(reader, CartCheckoutPayPalFragmentImpl_ResponseAdapter.CartCheckoutPayPalFragment, CartCheckoutPayPalFragmentSelections.__root)

    fun Mapper(): ResponseFieldMapper<CartCheckoutPayPalFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class PaypalMultiPartyCheckout(
    val orderId: String?
  )
}
