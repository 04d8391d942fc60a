/*
 * Fetches the payment account state of the member field, aliased as me, through a GraphQL query
 * with no variables. The Apollo runtime builds the request from document, name and id. The adapter
 * parses the reply into Data, whose Me carries __typename plus the PaymentAccountFragment fields.
 * rootField binds the selections to the schema's Query type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetPaymentAccountInfoQuery_ResponseAdapter
import com.galvoto.fragment.PaymentAccountFragment
import com.galvoto.selections.GetPaymentAccountInfoQuerySelections

class GetPaymentAccountInfoQuery() : Query<GetPaymentAccountInfoQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * Nothing is written, since the query declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = GetPaymentAccountInfoQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
      return CompiledField.Builder(name = "data", type = com.galvoto.type.Query.type)
          .selections(GetPaymentAccountInfoQuerySelections.__root)
          .build()
    }

    /**
     * The class is stateless, so equality and hash depend only on the class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class
    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "fa96feb13f75b97aafbbdf3e269636a932fbfc0b0a3dd48f8d698fb00a6fd17f"

        // The fragment reads canEnableGalvoToPay. Under the payments alias of paymentAccount, it
        // also reads connected and warnings for each of galvotoPay, paypal and stripe.
        val OPERATION_DOCUMENT: String
            get() = "query GetPaymentAccountInfo { me: member { __typename ...PaymentAccountFragment } }  fragment PaymentAccountFragment on Member { canEnableGalvoToPay account { payments: paymentAccount { galvotoPay { connected warnings } paypal { connected warnings } stripe { connected warnings } } } }"

        const val OPERATION_NAME: String = "GetPaymentAccountInfo"
    }

    data class Me(
        val __typename: String,
        val paymentAccountFragment: PaymentAccountFragment
    )

    data class Data(
        val me: Me?
    ) : Query.Data
}
