/*
 * Builds a GraphQL mutation that sends an identifier and password to the server's updateIdentifier
 * field and reads back its nullable string result through Apollo's runtime types. The two
 * constructor values feed the variables object, and the field arguments in Data refer to those
 * variables by name. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data from the reader.
 */
package com.galvoto.account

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

data class PostUpdateIdentifierMutation(
    val identifier: String,
    val password: String
) : Mutation<PostUpdateIdentifierMutation.Data, PostUpdateIdentifierMutation.Data, Operation.Variables> {
    /**
     * Transient, so Java serialization of the data class skips this anonymous object; identifier
     * and password are read from the outer properties.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $identifier and $password names in QUERY_DOCUMENT and the
        // variableName entries in RESPONSE_FIELDS, or the variables go unbound.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("identifier", identifier)
            put("password", password)
        }

        // Writes the same two keys as valueMap, so a variable added to one must be added to the
        // other.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("identifier", identifier)
            writer.writeString("password", password)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
    }

    /**
     * Data is already the value type, so wrapping returns its argument unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and delegates to the BufferedSource overload; the
     * no-adapter overloads below pass ScalarTypeAdapters.DEFAULT the same way.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always inlines the full query text and never asks for automatic persisted queries; only the
     * three-argument overload lets the caller choose these.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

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

    override fun operationId(): String = OPERATION_ID

    data class Data(
        val updateIdentifier: String?
    ) : Operation.Data {
        /**
         * Uses the same RESPONSE_FIELDS entry as the reader, so writing and reading agree on the
         * field name and arguments.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], updateIdentifier)
        }

        companion object {
            /**
             * The single entry marks updateIdentifier optional (true) with no conditions; its
             * arguments name the operation variables instead of holding their values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("updateIdentifier", "updateIdentifier", mapOf<String, Any>(
                        "identifier" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "identifier"
                        ),
                        "password" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "password"
                        )
                ), true, null)
            )

            /**
             * Lets Data(reader) build an instance straight from a ResponseReader, as
             * responseFieldMapper and Mapper both do; a null field yields a null updateIdentifier.
             */
            operator fun invoke(reader: ResponseReader): PostUpdateIdentifierMutation.Data =
                    Data(
                            updateIdentifier = reader.readString(RESPONSE_FIELDS[0])
                    )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
                Data(reader)
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID: String =
                "e158bc6f5c1945bec9915ed7447ff8e29d5f1c372450117335103cc5697035ac"

        /**
         * The dollar signs are escaped so Kotlin does not treat them as string templates; minify
         * collapses the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation PostUpdateIdentifier(\$identifier: String!, \$password: String!) {\n"
                + "  updateIdentifier(identifier: \$identifier, password: \$password)\n"
                + "}")

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostUpdateIdentifier"
        }
    }
}
