/*
 * Lists, as Apollo compiled selections, the fields this fragment reads: an id string and an
 * invoiceDetails object whose own two string fields come from the private child list.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.GraphQLString
import com.galvoto.type.PaymentInvoiceDetails

public object CartValidatePayPalFragmentSelections {
  /**
   * Declared above __root because object properties initialize in declaration order; if it came
   * after, __root would capture null here.
   */
  private val __invoiceDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "encryptedInvoiceId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "invoiceId",
      type = GraphQLString.type
    )
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "invoiceDetails",
      type = PaymentInvoiceDetails.type
    )
    .selections(__invoiceDetails)
    .build()
  )
}
