/*
 * Describes the PayWithWallet GraphQL mutation, which sends one required paymentId and reads back
 * the payment produced by payCart. The Apollo runtime takes the request text or identifier from
 * document() and id(), writes paymentId through serializeVariables(), and parses the reply into
 * Data through adapter(). rootField() supplies the selection set used when response fields are
 * read against the schema's Mutation type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PayWithWalletMutation_ResponseAdapter
import com.galvoto.adapter.PayWithWalletMutation_VariablesAdapter
import com.galvoto.fragment.CartPaymentFragment
import com.galvoto.selections.PayWithWalletMutationSelections
import java.io.IOException

data class PayWithWalletMutation(
  val paymentId: String,
) : Mutation<PayWithWalletMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PayWithWalletMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PayWithWalletMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  ).selections(PayWithWalletMutationSelections.__root).build()

  /**
   * The document aliases payCart as data, so its result arrives under the JSON key data and lands
   * in Data.data, which is null whenever the server sends null for that field.
   */
  data class Data(
    val data: Data1?,
  ) : Mutation.Data

  /**
   * The payment object's __typename is kept next to the CartPaymentFragment fields, which are id,
   * status, code, reason and invoiceDetails with invoiceId and encryptedInvoiceId.
   */
  data class Data1(
    val __typename: String,
    val cartPaymentFragment: CartPaymentFragment,
  )

  companion object {
    const val OPERATION_ID: String = "355d49108c66cd188cac247bfea9d12e2ab270969bd67976cb1e2e3a51914680"

    const val OPERATION_NAME: String = "PayWithWallet"

    val OPERATION_DOCUMENT: String
      get() = "mutation PayWithWallet(\$paymentId: String!) { data: payCart(paymentId: \$paymentId) { __typename ...CartPaymentFragment } }  fragment CartPaymentFragment on Payment { id status code reason invoiceDetails { invoiceId encryptedInvoiceId } }"
  }
}
