/*
 * Looks up one payment by id through a GraphQL query with a single required String variable.
 * serializeVariables hands this instance to the variables adapter, which writes id for $id. The
 * adapter parses the reply into Data, whose Payment carries __typename and the CartPaymentFragment
 * fields. Because this is a data class, two queries with the same id are equal.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPaymentStatusQuery_ResponseAdapter
import com.galvoto.adapter.GetPaymentStatusQuery_VariablesAdapter
import com.galvoto.fragment.CartPaymentFragment
import com.galvoto.selections.GetPaymentStatusQuerySelections

data class GetPaymentStatusQuery(
    val id: String
) : Query<GetPaymentStatusQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The query object itself is passed, so the adapter reads its id property.
      GetPaymentStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetPaymentStatusQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
      return CompiledField.Builder(name = "data", type = com.galvoto.type.Query.type)
          .selections(GetPaymentStatusQuerySelections.__root)
          .build()
    }

    companion object {
        const val OPERATION_ID: String = "9ce3fb1c9c9d50ea8576d3f2885bfb5c9a90e48765c06e4cb6cda86bc06709ba"

        /**
         * ${'$'} produces a literal dollar sign, because a bare $ followed by id would start a
         * Kotlin string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetPaymentStatus(${'$'}id: String!) { payment(id: ${'$'}id) { __typename ...CartPaymentFragment } }  fragment CartPaymentFragment on Payment { id status code reason invoiceDetails { invoiceId encryptedInvoiceId } }"

        const val OPERATION_NAME: String = "GetPaymentStatus"
    }

    data class Payment(
        val __typename: String,
        val cartPaymentFragment: CartPaymentFragment
    )

    /**
     * payment is nullable, so a null field in the reply leaves Data without a Payment.
     */
    data class Data(
        val payment: Payment?
    ) : Query.Data
}
