/*
 * Describes a GraphQL mutation that submits a PaymentInput through paymentCheckout, for the Apollo
 * Kotlin runtime. The runtime writes the payment variable through the variables adapter and sends
 * the operation text. It parses the reply with the response adapter into Data, whose selection
 * tree is rooted at the schema's Mutation type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartValidatePayPalMutation_ResponseAdapter
import com.galvoto.adapter.CartValidatePayPalMutation_VariablesAdapter
import com.galvoto.fragment.CartValidatePayPalFragment
import com.galvoto.selections.CartValidatePayPalMutationSelections
import com.galvoto.type.PaymentInput

data class CartValidatePayPalMutation(
  val payment: PaymentInput
) : Mutation<CartValidatePayPalMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CartValidatePayPalMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CartValidatePayPalMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type).
    selections(CartValidatePayPalMutationSelections.__root).
    build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The operation text aliases paymentCheckout to data, so the result arrives in a nullable field
   * named data inside Data.
   */
  data class Data(
    val data: Data1?
  ) : Mutation.Data

  /**
   * Data1 holds __typename beside the fragment object because the query selects __typename and
   * spreads CartValidatePayPalFragment on Payment.
   */
  data class Data1(
    val __typename: String,
    val cartValidatePayPalFragment: CartValidatePayPalFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "3fbaf102923d87e98fe17322c6f88f1d9c139f4637f3e3ffe4269464af69d3a4"

    val OPERATION_DOCUMENT: String
      get() = "mutation CartValidatePayPal(\$payment: PaymentInput!) { data: paymentCheckout(payment: \$payment) { __typename ...CartValidatePayPalFragment } }  fragment CartValidatePayPalFragment on Payment { id invoiceDetails { encryptedInvoiceId invoiceId } }"

    const val OPERATION_NAME: String = "CartValidatePayPal"
  }
}
