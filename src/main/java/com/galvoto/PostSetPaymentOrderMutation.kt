/*
 * Describes the PostSetPaymentOrder mutation to the Apollo Kotlin runtime: an amount and a
 * currency go out, and a payment order comes back. The runtime takes the operation's identity from
 * id(), document() and name(), and writes the two constructor values as variables through
 * serializeVariables. It reads the response into Data with the adapter from adapter(). rootField()
 * supplies the selection tree rooted at the schema's Mutation type. All the strings are companion
 * constants shared by every instance.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostSetPaymentOrderMutation_ResponseAdapter
import com.galvoto.adapter.PostSetPaymentOrderMutation_VariablesAdapter
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.selections.PostSetPaymentOrderMutationSelections
import com.galvoto.type.Currency

data class PostSetPaymentOrderMutation(
  val amount: Double,
  val currency: Currency
) : Mutation<PostSetPaymentOrderMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = PostSetPaymentOrderMutation_ResponseAdapter.Data.obj()

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes amount and currency under the $amount and
   * $currency names the document declares. Both are non-null in the document, matching the
   * non-nullable properties here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PostSetPaymentOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The root is named data and typed as the schema's Mutation root type, so the selections
   * attached below it mirror the top-level setPaymentOrder selection in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galvoto.type.Mutation.type
  ).selections(PostSetPaymentOrderMutationSelections.__root)
  .build()

  /**
   * setPaymentOrder is nullable, so callers must handle a response where the field is null.
   */
  data class Data(
    val setPaymentOrder: SetPaymentOrder?
  ) : Mutation.Data

  /**
   * The document selects __typename next to the PaymentOrderFragment spread. The fragment's fields
   * come from the same response object and are held in paymentOrderFragment, not as separate
   * properties.
   */
  data class SetPaymentOrder(
    val __typename: String,
    val paymentOrderFragment: PaymentOrderFragment
  )

  companion object {
    const val OPERATION_ID: String = "91267a61400bf39f78bcb15b265f678b556903f71d514a5c1138a2b7c0eb6525"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation PostSetPaymentOrder($amount: Float!, $currency: Currency!) {
     *   setPaymentOrder(amount: $amount, currency: $currency) {
     *     __typename
     *     ...PaymentOrderFragment
     *   }
     * }
     *
     * fragment MoneyAmountFragment on MoneyAmount {
     *   currency
     *   amount
     * }
     *
     * fragment PaymentOrderFragment on PaymentOrder {
     *   fees {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   finalBalance {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   initialBalance {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   sourceAmount {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   targetAmount {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   withholdingAmount {
     *     __typename
     *     ...MoneyAmountFragment
     *   }
     *   orderId
     *   paymentId
     *   status
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation PostSetPaymentOrder(\$amount: Float!, \$currency: Currency!) { setPaymentOrder(amount: \$amount, currency: \$currency) { __typename ...PaymentOrderFragment } }  fragment MoneyAmountFragment on MoneyAmount { currency amount }  fragment PaymentOrderFragment on PaymentOrder { fees { __typename ...MoneyAmountFragment } finalBalance { __typename ...MoneyAmountFragment } initialBalance { __typename ...MoneyAmountFragment } sourceAmount { __typename ...MoneyAmountFragment } targetAmount { __typename ...MoneyAmountFragment } withholdingAmount { __typename ...MoneyAmountFragment } orderId paymentId status }"

    const val OPERATION_NAME: String = "PostSetPaymentOrder"
  }
}
