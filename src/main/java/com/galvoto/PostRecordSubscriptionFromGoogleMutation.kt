/*
 * Defines one GraphQL mutation that sends a GoogleInitialSubscriptionPurchaseInput and reads back
 * a nullable MobileSubscriptionStatus. The Apollo runtime calls document(), id() and name() to
 * identify the operation from the companion constants. It calls serializeVariables() to write the
 * single input variable through the generated variables adapter. It then uses adapter() and
 * rootField() to parse the response's "data" object into Data.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.PostRecordSubscriptionFromGoogleMutation_ResponseAdapter
import com.galvoto.adapter.PostRecordSubscriptionFromGoogleMutation_VariablesAdapter
import com.galvoto.selections.PostRecordSubscriptionFromGoogleMutationSelections
import com.galvoto.type.GoogleInitialSubscriptionPurchaseInput
import com.galvoto.type.MobileSubscriptionStatus

data class PostRecordSubscriptionFromGoogleMutation(
    val googleInitialSubscriptionPurchase: GoogleInitialSubscriptionPurchaseInput
) : Mutation<PostRecordSubscriptionFromGoogleMutation.Data> {
    /**
     * The response holder; recordSubscriptionFromGoogle is nullable, so callers must handle a null
     * status.
     */
    data class Data(
        val recordSubscriptionFromGoogle: MobileSubscriptionStatus?
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
            "d6da0c5d1c1d3164392d2d0a7af801df8e5096a3cffeeb14b233ef5b138025ad"

        const val OPERATION_NAME: String = "PostRecordSubscriptionFromGoogle"

        /**
         * The ${'$'} templates produce literal dollar signs, giving the GraphQL variable
         * $googleInitialSubscriptionPurchase. Because this is a getter, the string is rebuilt on
         * each access.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation PostRecordSubscriptionFromGoogle(${'$'}googleInitialSubscriptionPurchase: GoogleInitialSubscriptionPurchaseInput!) { recordSubscriptionFromGoogle(googleInitialSubscriptionPurchase: ${'$'}googleInitialSubscriptionPurchase) }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes the mutation itself as the value to write; its one property is the only variable
        // the document declares.
        PostRecordSubscriptionFromGoogleMutation_VariablesAdapter.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = PostRecordSubscriptionFromGoogleMutation_ResponseAdapter.Data.obj()

    /**
     * Builds a new CompiledField named "data" on every call, with selections taken from the
     * generated selections object's __root.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.galvoto.type.Mutation.type)
            .selections(PostRecordSubscriptionFromGoogleMutationSelections.__root)
            .build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
}
