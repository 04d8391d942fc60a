/*
 * Describes a GraphQL mutation that submits one PaymentInput to paymentCheckout and reads back a
 * PayPal checkout result. The client writes payment through the variables adapter, sends the
 * document or its id, and parses the reply with the response adapter into Data. The document
 * aliases paymentCheckout as data. Because of that alias, the response key, the Data.data property
 * and the nested Data1 class follow the alias, not the server field name. rootField binds the
 * selections to the Mutation root type for cache writes.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.CartCheckoutPayPalMutation_ResponseAdapter
import com.galvoto.adapter.CartCheckoutPayPalMutation_VariablesAdapter
import com.galvoto.fragment.CartCheckoutPayPalFragment
import com.galvoto.selections.CartCheckoutPayPalMutationSelections
import com.galvoto.type.PaymentInput

data class CartCheckoutPayPalMutation(
  val payment: PaymentInput,
) : Mutation<CartCheckoutPayPalMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes payment as the sole variable; PaymentInput! in the document means it must be present.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CartCheckoutPayPalMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CartCheckoutPayPalMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(selections = CartCheckoutPayPalMutationSelections.__root)
  .build()

  /**
   * The nested type is Data1 because Data already names this class. data is null whenever the
   * reply leaves the aliased field null.
   */
  data class Data(
    val data: Data1?,
  ) : Mutation.Data

  data class Data1(
    val __typename: String,
    val cartCheckoutPayPalFragment: CartCheckoutPayPalFragment,
  )

  /**
   * CartCheckoutPayPalFragment, on Payment, selects only id and paypalMultiPartyCheckout.orderId,
   * so these are all the checkout fields a caller receives from this mutation.
   */
  companion object {
    const val OPERATION_ID: String = "8d539e3868218d81f3483e7a2a6b42deda904b14272df74fff12089c6dcf4373"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation CartCheckoutPayPal($payment: PaymentInput!) {
     *   data: paymentCheckout(payment: $payment) {
     *     __typename
     *     ...CartCheckoutPayPalFragment
     *   }
     * }
     */
    @Suppress("WRONG_SETTER_PARAMETER_TYPE")
    val OPERATION_DOCUMENT: String get() = "mutation CartCheckoutPayPal(\$payment: PaymentInput!) { data: paymentCheckout(payment: \$payment) { __typename ...CartCheckoutPayPalFragment } }  fragment CartCheckoutPayPalFragment on Payment { id paypalMultiPartyCheckout { orderId } }"

    const val OPERATION_NAME: String = "CartCheckoutPayPal"
  }
}
