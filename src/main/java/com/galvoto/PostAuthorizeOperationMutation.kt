/*
 * Sends a mutation that authorizes a payment operation with a password, an order id and a payment
 * id, and reads back the resulting payment order. The three constructor values are written as
 * variables by serializeVariables through the variables adapter. document() and name() supply the
 * mutation text and its operation name, and the adapter from adapter() decodes the reply into
 * Data. Data's authorizeOperation holds the typename and a PaymentOrderFragment. rootField() roots
 * the selections at the Mutation type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostAuthorizeOperationMutation_ResponseAdapter
import com.galvoto.adapter.PostAuthorizeOperationMutation_VariablesAdapter
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.selections.PostAuthorizeOperationMutationSelections

/**
 * All three values map to String! variables in the document, so each must be supplied.
 */
data class PostAuthorizeOperationMutation(
  val password: String,
  val orderId: String,
  val paymentId: String,
) : Mutation<PostAuthorizeOperationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes password, orderId and paymentId from this instance into the
    // request's variables.
    PostAuthorizeOperationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PostAuthorizeOperationMutation_ResponseAdapter.Data.obj()

  /**
   * The root type is Mutation, matching the mutation keyword in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
    .selections(PostAuthorizeOperationMutationSelections.__root)
    .build()

  /**
   * authorizeOperation is null whenever the server answers the field with null, so callers must
   * check it before reading the order.
   */
  data class Data(
    val authorizeOperation: AuthorizeOperation?,
  ) : Mutation.Data

  /**
   * __typename and the PaymentOrderFragment fields are read from the same JSON object.
   */
  data class AuthorizeOperation(
    val __typename: String,
    val paymentOrderFragment: PaymentOrderFragment,
  )

  companion object {
    const val OPERATION_ID: String = "d7c563fbc0cd24508018a14e529274b76f35d3c2e51eb1673fdde55ae3149ed9"

    /**
     * The payment order asks for six money fields, fees, finalBalance, initialBalance,
     * sourceAmount, targetAmount and withholdingAmount, each read through MoneyAmountFragment as a
     * currency and an amount, plus orderId, paymentId and status.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PostAuthorizeOperation(${'$'}password: String!, ${'$'}orderId: String!, ${'$'}paymentId: String!) { authorizeOperation(password: ${'$'}password, orderId: ${'$'}orderId, paymentId: ${'$'}paymentId) { __typename ...PaymentOrderFragment } }  fragment PaymentOrderFragment on PaymentOrder { fees { __typename ...MoneyAmountFragment } finalBalance { __typename ...MoneyAmountFragment } initialBalance { __typename ...MoneyAmountFragment } sourceAmount { __typename ...MoneyAmountFragment } targetAmount { __typename ...MoneyAmountFragment } withholdingAmount { __typename ...MoneyAmountFragment } orderId paymentId status }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment MoneyAmountFragment on MoneyAmount { currency amount }"

    const val OPERATION_NAME: String = "PostAuthorizeOperation"
  }
}
