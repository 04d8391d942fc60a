/*
 * Describes one GraphQL mutation that deletes an asset, identified by imageID, and reads back the
 * nullable string result of deleteImage. The request body is built from the query document, the
 * operation ID and the variables object, which supplies imageID under the name the document
 * declares. When a response arrives, the parse overloads feed it to the response parser. The
 * parser uses responseFieldMapper, which calls Data.invoke to read field 0 of RESPONSE_FIELDS.
 * That descriptor array is shared with Data's marshaller, so reading and writing stay in step.
 */
package com.galvoto.asset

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeleteImageMutation(
    val imageID: String
) : Mutation<DeleteImageMutation.Data, DeleteImageMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The wrapped data type is the same as the response data type, so the value passes through
     * unchanged, and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser reads the JSON source and builds Data through responseFieldMapper below.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are copied into an okio Buffer, which is a BufferedSource, so this overload
        // reuses the stream-based parse.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Given the parameter order of the overload below, false turns off automatic persisted
        // queries and true sends the full query document.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    data class Data(
        val deleteImage: String?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], deleteImage)
            }
        }

        companion object {
            /**
             * The single entry is an optional string field, so the value may be null. Its assetId
             * argument is bound to the variable imageID. Both the marshaller and invoke address it
             * as index 0, so reordering this array would break both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "deleteImage",
                    "deleteImage",
                    mapOf(
                        "assetId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "imageID"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    deleteImage = reader.readString(RESPONSE_FIELDS[0])
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
            }
        }
    }

    companion object {
        /**
         * The operation ID is returned by operationId() and passed to the request composer
         * together with the query document.
         */
        const val OPERATION_ID: String = "26089900372d154f2a089c413c9a3348229675bad43a3f200c64efb3dee314b6"

        /**
         * The dollar signs are escaped so that Kotlin keeps $imageID literal instead of
         * interpolating it. Minifying removes the newline and indentation before the document is
         * sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation deleteImage(\$imageID: String!) {\n  deleteImage(assetId: \$imageID)\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "deleteImage"
        }
    }

    /**
     * The field is marked transient, so it is left out of Java serialization. It reads imageID
     * from the enclosing instance on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // The key has to match the variable name declared in QUERY_DOCUMENT, or the server
            // receives no value for $imageID.
            return mutableMapOf("imageID" to imageID)
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("imageID", imageID)
            }
        }
    }
}
