/*
 * Describes one GraphQL mutation, which sends the cancelPaymentOrder field for a single orderId,
 * in the form Apollo Kotlin needs to send the request and parse the reply. The caller builds an
 * instance with orderId. Apollo then takes the operation text, name and id from the companion
 * constants and writes orderId through the variables adapter. It reads the JSON reply with the
 * response adapter into Data, where the cancelled order, if any, carries __typename and the fields
 * of PaymentOrderFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostCancelPaymentOrderMutation_ResponseAdapter
import com.galvoto.adapter.PostCancelPaymentOrderMutation_VariablesAdapter
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.selections.PostCancelPaymentOrderMutationSelections

data class PostCancelPaymentOrderMutation(
  val orderId: String,
) : Mutation<PostCancelPaymentOrderMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole instance to the generated variables adapter. Its only property, orderId,
   * fills the $orderId variable, which the document declares as String!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostCancelPaymentOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes the reply's data as a JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = PostCancelPaymentOrderMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree under the "data" root, typed as the schema's Mutation type, from the
   * generated selections. Apollo's normalized cache walks this tree when it stores the result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostCancelPaymentOrderMutationSelections.__root)
    .build()

  /**
   * cancelPaymentOrder is nullable, so a reply with null for that field still maps to a Data.
   * Callers must check it before use.
   */
  data class Data(
    val cancelPaymentOrder: CancelPaymentOrder?,
  ) : Mutation.Data

  /**
   * Keeps the concrete __typename next to the fragment data that the document selects through
   * ...PaymentOrderFragment: the money amounts, orderId, paymentId and status.
   */
  data class CancelPaymentOrder(
    val __typename: String,
    val paymentOrderFragment: PaymentOrderFragment,
  )

  companion object {
    const val OPERATION_ID: String = "7680775541dc5cc07db61ce01a505f4e519739069cb676f595d98eb7795d618f"

    /**
     * ${'$'} puts a literal dollar sign into the text, so Kotlin does not treat $orderId as a
     * string template. The server therefore receives "PostCancelPaymentOrder($orderId: String!)".
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostCancelPaymentOrder(${'$'}orderId: String!) { cancelPaymentOrder(orderId: ${'$'}orderId) { __typename ...PaymentOrderFragment } }  fragment PaymentOrderFragment on PaymentOrder { fees { __typename ...MoneyAmountFragment } finalBalance { __typename ...MoneyAmountFragment } initialBalance { __typename ...MoneyAmountFragment } sourceAmount { __typename ...MoneyAmountFragment } targetAmount { __typename ...MoneyAmountFragment } withholdingAmount { __typename ...MoneyAmountFragment } orderId paymentId status }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }"

    const val OPERATION_NAME: String = "PostCancelPaymentOrder"
  }
}
