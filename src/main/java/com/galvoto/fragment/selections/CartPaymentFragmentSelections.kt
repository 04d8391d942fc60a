/*
 * Selects a cart payment's id, status, code, reason and invoice details. All of these are
 * nullable, and invoiceDetails is the only nested object.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaymentInvoiceDetails
import com.galvoto.type.PaymentStatus

public object CartPaymentFragmentSelections {
  /**
   * Invoice details are plain string fields read directly, with no fragment and no __typename.
   */
  private val __invoiceDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoiceId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "encryptedInvoiceId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * status uses the PaymentStatus schema type rather than a string.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = PaymentStatus.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "invoiceDetails",
      type = PaymentInvoiceDetails.type
    )
    .selections(__invoiceDetails)
    .build()
  )
}
