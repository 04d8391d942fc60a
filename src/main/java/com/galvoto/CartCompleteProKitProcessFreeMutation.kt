/*
 * Describes a GraphQL mutation that sends a PaymentInput to paymentCheckout and reads back the
 * payment's id, status, code, reason and invoice details through CartPaymentFragment. The Apollo
 * runtime calls document(), id() and name() to identify the operation, serializeVariables() to
 * write the payment variable, and adapter() to parse the reply into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartCompleteProKitProcessFreeMutation_ResponseAdapter
import com.galvoto.adapter.CartCompleteProKitProcessFreeMutation_VariablesAdapter
import com.galvoto.fragment.CartPaymentFragment
import com.galvoto.selections.CartCompleteProKitProcessFreeMutationSelections
import com.galvoto.type.PaymentInput

/**
 * The payment is a data class constructor property, so two instances with equal payment values
 * compare equal.
 */
data class CartCompleteProKitProcessFreeMutation(
  val payment: PaymentInput
) : Mutation<CartCompleteProKitProcessFreeMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CartCompleteProKitProcessFreeMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled root of the response, typed as the schema Mutation type, with the
   * selection tree from CartCompleteProKitProcessFreeMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Mutation.type)
      .selections(CartCompleteProKitProcessFreeMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = CartCompleteProKitProcessFreeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * data is nullable, so a reply where paymentCheckout came back null still parses into Data, with
   * data set to null.
   */
  data class Data(
    val data: Data1?
  ) : Mutation.Data

  data class Data1(
    val __typename: String,
    val cartPaymentFragment: CartPaymentFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "a577ea04b1923de8a5d6974aa4a0ecdae0c62565fba0dcc7171612f8dde00c97"

    const val OPERATION_NAME: String = "CartCompleteProKitProcessFree"

    /**
     * This is a getter, so the string is rebuilt on each access. ${'$'} emits a literal dollar
     * sign, because a bare $payment would be read as a Kotlin template. paymentCheckout is aliased
     * to data to match the Data.data property.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CartCompleteProKitProcessFree(${'$'}payment: PaymentInput!) { data: paymentCheckout(payment: ${'$'}payment) { __typename ...CartPaymentFragment } }  fragment CartPaymentFragment on Payment { id status code reason invoiceDetails { invoiceId encryptedInvoiceId } }"
  }
}
