/*
 * Defines an Apollo GraphQL mutation that sends one String id to the detachStemsFile field and
 * reads back a nullable String. The class supplies a fixed operation id, minified query text and
 * operation name. Request bodies are built by OperationRequestBodyComposer; the two short
 * overloads include the query text and turn off auto-persisting. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the reader, and
 * Data.marshaller writes the same field back out. The only variable is id, which feeds both
 * valueMap and the input marshaller.
 */
package com.galvoto.content.tracks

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
 * id is non-null to match the String! type declared for the variable in QUERY_DOCUMENT.
 */
data class PostDetachStemsFileMutation(
    val id: String
) : Mutation<PostDetachStemsFileMutation.Data, PostDetachStemsFileMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the private variables object below, which reads this instance's id whenever it is
     * asked.
     */
    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * Data serves as both the raw and wrapped type, so the parsed value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Parses with the default scalar adapters, which is enough because the only field is a plain
     * String.
     */
    override fun parse(source: BufferedSource): Response<Data> = SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and hands off to the BufferedSource overload.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    data class Data(
        val detachStemsFile: String?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], detachStemsFile)
        }

        companion object {
            /**
             * The single field passes its id argument from the operation variable named id. The
             * true flag marks the field optional, matching the nullable property, so a null result
             * reads as null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("detachStemsFile", "detachStemsFile", mapOf<String, Any>(
                    "id" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "id"
                    )
                ), true, null)
            )

            operator fun invoke(reader: ResponseReader) = Data(
                detachStemsFile = reader.readString(RESPONSE_FIELDS[0])
            )

            fun Mapper() = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * operationId() returns this constant, which stands for the query when persisted queries
         * are used.
         */
        const val OPERATION_ID = "60df1e510cf50466449fd2d7309bbb7da4716cba5e00074629af8f1b6bd422ee"

        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation PostDetachStemsFile(\u0024id: String!) {\n" +
                "  detachStemsFile(id: \u0024id)\n" +
                "}"
        )

        val OPERATION_NAME = object : OperationName {
            override fun name() = "PostDetachStemsFile"
        }
    }

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new map on each call, holding only the id entry.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("id", id)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeString("id", id)
        }
    }
}
