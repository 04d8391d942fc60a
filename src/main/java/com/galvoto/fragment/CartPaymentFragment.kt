/*
 * Holds the cart payment fragment's fields as an immutable data class, with an optional nested
 * invoice details object. marshaller and the companion's invoke both pass the same adapter from
 * CartPaymentFragmentImpl_ResponseAdapter and the same root selections to FragmentV2, so writing
 * and reading share one field layout.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CartPaymentFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.PaymentStatus

data class CartPaymentFragment(
  val id: String?,
  val status: PaymentStatus?,
  val code: String?,
  val reason: String?,
  val invoiceDetails: InvoiceDetails?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment, CartPaymentFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CartPaymentFragment =
        FragmentV2.read(reader, CartPaymentFragmentImpl_ResponseAdapter.CartPaymentFragment, CartPaymentFragmentSelections.__root)

    // Wraps invoke so that callers expecting a ResponseFieldMapper can build the fragment from a
    // ResponseReader.
    fun Mapper(): ResponseFieldMapper<CartPaymentFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class InvoiceDetails(
    val invoiceId: String?,
    val encryptedInvoiceId: String?
  )
}
