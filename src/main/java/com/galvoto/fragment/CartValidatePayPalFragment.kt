/*
 * Holds a cart fragment's optional id and optional invoice details. It connects them to the older
 * reader and marshaller interfaces by handing the JSON adapter object and the root selections to
 * FragmentV2 for both directions.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CartValidatePayPalFragmentSelections
import com.apollographql.apollo3.api.Fragment

data class CartValidatePayPalFragment(
  val id: String?,
  val invoiceDetails: InvoiceDetails?
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CartValidatePayPalFragmentImpl_ResponseAdapter.CartValidatePayPalFragment, CartValidatePayPalFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CartValidatePayPalFragment =
        FragmentV2.read(reader, CartValidatePayPalFragmentImpl_ResponseAdapter.CartValidatePayPalFragment, CartValidatePayPalFragmentSelections.__root)

    // Each call builds a new mapper whose only step delegates to invoke above, so mapped reads go
    // through the same adapter and selections.
    fun Mapper(): ResponseFieldMapper<CartValidatePayPalFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class InvoiceDetails(
    val encryptedInvoiceId: String?,
    val invoiceId: String?
  )
}
