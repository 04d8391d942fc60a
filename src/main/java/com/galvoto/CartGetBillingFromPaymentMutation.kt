/*
 * Describes a GraphQL mutation that sends a PaymentInput to paymentCheckout and reads back only
 * the shopper's email and billing address through PaymentBillingFragment. It calls the same server
 * field as the other mutations shown and differs from them only in its fragments, adapters,
 * selections and document text. The Apollo runtime writes the payment variable with
 * serializeVariables() and decodes the reply with adapter().
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartGetBillingFromPaymentMutation_ResponseAdapter
import com.galvoto.adapter.CartGetBillingFromPaymentMutation_VariablesAdapter
import com.galvoto.fragment.PaymentBillingFragment
import com.galvoto.selections.CartGetBillingFromPaymentMutationSelections
import com.galvoto.type.PaymentInput

data class CartGetBillingFromPaymentMutation(
  val payment: PaymentInput
) : Mutation<CartGetBillingFromPaymentMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = CartGetBillingFromPaymentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Mutation.type)
      .selections(CartGetBillingFromPaymentMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = CartGetBillingFromPaymentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val data: Data1?
  ) : Mutation.Data

  /**
   * Data1 pairs the returned __typename with the parsed billing fragment. The fragment field is
   * non-null, while its parent Data.data may be null.
   */
  data class Data1(
    val __typename: String,
    val paymentBillingFragment: PaymentBillingFragment
  )

  companion object {
    /**
     * id() returns this fixed string as it is. Because it is a constant, editing
     * OPERATION_DOCUMENT does not change it.
     */
    const val OPERATION_ID: String =
        "4ba09ed722a89dad7c00b38d42b5781377fada63facbbc444cf4693a57ddf4e2"

    const val OPERATION_NAME: String = "CartGetBillingFromPayment"

    /**
     * PaymentBillingAddressFragment is defined in the same string because PaymentBillingFragment
     * spreads it on shopper.address. Removing either definition leaves a fragment spread with no
     * matching definition in the document.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CartGetBillingFromPayment(${'$'}payment: PaymentInput!) { data: paymentCheckout(payment: ${'$'}payment) { __typename ...PaymentBillingFragment } }  fragment PaymentBillingAddressFragment on BillingAddress { companyName firstName lastName phoneNumber city country postalCode line1 line2 state vatNumber buyerType }  fragment PaymentBillingFragment on Payment { shopper { address { __typename ...PaymentBillingAddressFragment } email } }"
  }
}
