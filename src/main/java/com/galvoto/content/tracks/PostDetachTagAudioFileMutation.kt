/*
 * Defines a GraphQL mutation that sends one string id to the server's detachStreamFile field and
 * reads back a single nullable string. The id reaches the request in two forms: the variables
 * object returns it as a map and also writes it through a marshaller, and composeRequestBody
 * bundles it with the minified document, the operation name and the operation id. On the way back,
 * every parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data from a ResponseReader. Data reads and writes its one field through the same
 * RESPONSE_FIELDS entry, so parsing and re-serializing stay in step.
 */
package com.galvoto.content.tracks

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The document declares $id as String!, and the non-null Kotlin type enforces this before a
 * request is built.
 */
data class PostDetachTagAudioFileMutation(
    val id: String
) : Mutation<PostDetachTagAudioFileMutation.Data, PostDetachTagAudioFileMutation.Data, Operation.Variables> {

    companion object {
        /**
         * The minimized GraphQL document being sent to the server.
         * The un-minimized version is:
         *
         * mutation PostDetachTagAudioFile($id: String!) {
         *   detachStreamFile(id: $id)
         * }
         */
        val QUERY_DOCUMENT: String =
            com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
                "mutation PostDetachTagAudioFile(\$id: String!) {\n  detachStreamFile(id: \$id)\n}"
            )

        /**
         * Operation Id is used as a hash of the query to send persisted queries
         * to the server.
         */
        const val OPERATION_ID: String = "9d6a41ca80ab80b5c337485de3f133cf9e231e47ed164541aa3910663130d96b"

        /**
         * Returns the same name the document gives the mutation, so the two stay consistent.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PostDetachTagAudioFile"
            }
        }
    }

    /**
     * Marked transient so Java serialization skips it. The object captures id, so both of its
     * methods always report the constructor value.
     */
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // The key "id" must match the $id variable name in the document, or the server will
            // not bind the value.
            override fun valueMap(): Map<String, Any?> {
                return mutableMapOf<String, Any?>().apply {
                    put("id", id)
                }
            }

            override fun marshaller(): InputFieldMarshaller {
                // Writes the same single value as valueMap under the same key. Both must change
                // together if variables are added.
                return InputFieldMarshaller { writer ->
                    writer.writeString("id", id)
                }
            }
        }

    override fun variables(): Operation.Variables = variables

    override fun queryDocument() = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun name() = OPERATION_NAME

    /**
     * Returns the data unchanged, because the raw and wrapped data types are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The parser supplies the reader, and Data's companion invoke reads the one field.
        return ResponseFieldMapper<Data> { responseReader ->
            Data(responseReader)
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Wraps the bytes in a fresh okio Buffer so that parsing goes through the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses the default adapters, since the only field is a plain String.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // With autoPersistQueries false and withQueryDocument true, the full query text is sent
        // inline with each request.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    data class Data(
        val detachStreamFile: String?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], detachStreamFile)
            }
        }

        companion object {
            /**
             * The single entry maps response name and field name "detachStreamFile" and binds the
             * field's id argument to the $id variable. The flag true marks the field as nullable,
             * so a null result parses without error.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "detachStreamFile", "detachStreamFile", mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "id"
                        )
                    ),
                    true, null
                )
            )

            /**
             * Lets Data(reader) look like a constructor call. A null value in the response yields
             * a null detachStreamFile.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    detachStreamFile = reader.readString(RESPONSE_FIELDS[0])
                )
            }

            /**
             * Builds the same mapper as responseFieldMapper, for callers that only hold the Data
             * type.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> { responseReader ->
                    Data(responseReader)
                }
            }
        }
    }
}
