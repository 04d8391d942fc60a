package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.PaymentStatus

/**
 * Every field is nullable, and the adapter leaves a field null when its key is absent.
 */
data class CartPaymentFragment(
  val id: String?,
  val status: PaymentStatus?,
  val code: String?,
  val reason: String?,
  val invoiceDetails: InvoiceDetails?
) : Fragment.Data {
  data class InvoiceDetails(
    val invoiceId: String?,
    val encryptedInvoiceId: String?
  )
}
