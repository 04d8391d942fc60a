/*
 * Defines one GraphQL mutation for the Apollo client: it sends a notification id and reads back a
 * nullable boolean from the markNotificationAsRead field. The variables object gives the id to the
 * request body composer, both as a map and through a marshaller. The request body pairs those
 * variables with the minified document. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Reading and
 * writing Data both use entry 0 of RESPONSE_FIELDS.
 */
package com.galvoto.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equality, hashCode and copy depend only on notificationId. The private
 * variables field is outside the constructor, so it is excluded from them.
 */
data class PostMarkNotificationAsReaderMutation(
    val notificationId: String
) : Mutation<PostMarkNotificationAsReaderMutation.Data, PostMarkNotificationAsReaderMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call returns a new map with one entry, keyed like the $notificationId variable in
        // the document.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
            this["notificationId"] = notificationId
        }

        // Writes the same key as a string. It must match the variable name for the server to bind
        // the argument.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("notificationId", notificationId)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * The operation's data type and its wrapped type are both Data, so this returns its input
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The ByteString overload copies the bytes into a Buffer. The overloads without adapters pass
     * ScalarTypeAdapters.DEFAULT, so all four reach the first parse.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full document text and turns off automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose these flags themselves, for example to leave out the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )


    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }


    /**
     * markNotificationAsRead is null when the response holds null, because the field is declared
     * optional.
     */
    data class Data(
        val markNotificationAsRead: Boolean?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], markNotificationAsRead)
        }

        companion object {
            /**
             * The arguments map binds the field's notificationId argument to the operation
             * variable of that name. The true makes the field optional, and null means it has no
             * conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forBoolean(
                    "markNotificationAsRead",
                    "markNotificationAsRead",
                    mapOf<String, Any?>(
                        "notificationId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "notificationId"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                    markNotificationAsRead = reader.readBoolean(RESPONSE_FIELDS[0])
            )


            /**
             * Builds the same mapper as responseFieldMapper, for callers that only hold Data.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
                "aa84c78ea979220d977068c9173ea289e59d003f330794249f9f4c8a07772d79"

        /**
         * Minified once, when the companion is initialized. ${'$'} puts a literal dollar sign into
         * the raw string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
      mutation PostMarkNotificationAsReader(${'$'}notificationId: String!) {
        markNotificationAsRead(notificationId: ${'$'}notificationId)
      }
    """
        )

        /**
         * Returns the same name as the mutation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostMarkNotificationAsReader"
        }
    }
}
