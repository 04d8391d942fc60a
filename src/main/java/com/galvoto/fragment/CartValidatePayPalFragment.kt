package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartValidatePayPalFragment(
  val id: String?,
  val invoiceDetails: InvoiceDetails?
) : Fragment.Data {
  /**
   * Either id can be null on its own, and the whole object can be absent.
   */
  data class InvoiceDetails(
    val encryptedInvoiceId: String?,
    val invoiceId: String?
  )
}
