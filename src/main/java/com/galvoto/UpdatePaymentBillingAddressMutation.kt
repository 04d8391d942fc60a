/*
 * Models a GraphQL mutation that replaces the shopper details of a payment, given the payment's id
 * and a PaymentShopperInput, and reads back the payment's billing data. It follows the same flow
 * as the other mutations: variables are written by the generated variables adapter, and the reply
 * is parsed by adapter() into Data, whose updateShopper holds the typename and
 * PaymentBillingFragment.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.UpdatePaymentBillingAddressMutation_ResponseAdapter
import com.galvoto.adapter.UpdatePaymentBillingAddressMutation_VariablesAdapter
import com.galvoto.fragment.PaymentBillingFragment
import com.galvoto.selections.UpdatePaymentBillingAddressMutationSelections
import com.galvoto.type.PaymentShopperInput

/**
 * shopper is a generated input type, serialized inside the variables adapter as the $shopper
 * object of type PaymentShopperInput!.
 */
data class UpdatePaymentBillingAddressMutation(
  val paymentId: String,
  val shopper: PaymentShopperInput,
) : Mutation<UpdatePaymentBillingAddressMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    UpdatePaymentBillingAddressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the field adapter read a whole JSON object, yielding Data for the response's data
   * field.
   */
  override fun adapter(): Adapter<Data> =
      UpdatePaymentBillingAddressMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galvoto.type.Mutation.type
  )
  .selections(UpdatePaymentBillingAddressMutationSelections.__root)
  .build()

  /**
   * updateShopper is nullable, so a null result parses and must be checked by callers.
   */
  data class Data(
    val updateShopper: UpdateShopper?,
  ) : Mutation.Data

  data class UpdateShopper(
    val __typename: String,
    val paymentBillingFragment: PaymentBillingFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "450c3eb3d6ef5953504b42c98aa34e9173ab24d468df9ea3b49eca016c397aff"

    /**
     * PaymentBillingFragment spreads PaymentBillingAddressFragment inside shopper.address, so both
     * fragment definitions must stay in this text.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdatePaymentBillingAddress(${'$'}paymentId: String!, ${'$'}shopper: PaymentShopperInput!) { updateShopper(paymentId: ${'$'}paymentId, shopper: ${'$'}shopper) { __typename ...PaymentBillingFragment } }  fragment PaymentBillingAddressFragment on BillingAddress { companyName firstName lastName phoneNumber city country postalCode line1 line2 state vatNumber buyerType }  fragment PaymentBillingFragment on Payment { shopper { address { __typename ...PaymentBillingAddressFragment } email } }"

    /**
     * This name comes from the operation header in the document, while updateShopper in Data is
     * the root field; the two names differ.
     */
    const val OPERATION_NAME: String = "UpdatePaymentBillingAddress"
  }
}
