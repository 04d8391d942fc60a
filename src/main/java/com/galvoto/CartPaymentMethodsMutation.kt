/*
 * Describes a GraphQL mutation that sends a PaymentInput to paymentCheckout and reads the checkout
 * options offered for it: PayPal multi-party settings, wallet checkout with available amount, a v2
 * session id and currency. The Apollo client writes the payment variable through
 * serializeVariables() and decodes the reply through adapter() into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartPaymentMethodsMutation_ResponseAdapter
import com.galvoto.adapter.CartPaymentMethodsMutation_VariablesAdapter
import com.galvoto.fragment.CartPaymentMethodsFragment
import com.galvoto.selections.CartPaymentMethodsMutationSelections
import com.galvoto.type.PaymentInput

/**
 * payment is the only variable. It fills the non-null $payment: PaymentInput! argument, so it has
 * no default here either.
 */
data class CartPaymentMethodsMutation(
  val payment: PaymentInput
) : Mutation<CartPaymentMethodsMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CartPaymentMethodsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galvoto.type.Mutation.type)
      .selections(CartPaymentMethodsMutationSelections.__root)
      .build()

  /**
   * Delegates to the generated variables adapter, which writes this instance's payment property as
   * JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = CartPaymentMethodsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val data: Data1?
  ) : Mutation.Data

  /**
   * Holds the concrete __typename next to the parsed CartPaymentMethodsFragment.
   */
  data class Data1(
    val __typename: String,
    val cartPaymentMethodsFragment: CartPaymentMethodsFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "be5aa09fe0cb4704a8cd099543239c4b45829a64fe10f94e92110b5ca3ca9da7"

    const val OPERATION_NAME: String = "CartPaymentMethods"

    /**
     * MoneyFragment is defined here because walletCheckout.amountAvailable spreads it. __typename
     * is requested next to each fragment spread.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CartPaymentMethods(${'$'}payment: PaymentInput!) { data: paymentCheckout(payment: ${'$'}payment) { __typename ...CartPaymentMethodsFragment } }  fragment MoneyFragment on Money { amount currency }  fragment CartPaymentMethodsFragment on Payment { id paypalMultiPartyCheckout { enabled clientDetails { clientId merchantIds } } walletCheckout { enabled amountAvailable { __typename ...MoneyFragment } } v2SessionId currency }"
  }
}
