/*
 * Defines a GraphQL mutation for the Apollo client that sends one string id and reads back one
 * nullable string field. RemoveCommentMutation holds the id and exposes the query text, operation
 * name and operation id. It also builds the variables, both as a map and through an
 * InputFieldMarshaller. Request bodies are built by OperationRequestBodyComposer, and responses
 * are parsed by SimpleOperationResponseParser using this operation's responseFieldMapper. Data
 * reads and writes its single field through RESPONSE_FIELDS[0], so parsing and marshalling share
 * one field description.
 */
package com.galvoto.comments

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RemoveCommentMutation(val id: String) : Mutation<RemoveCommentMutation.Data, RemoveCommentMutation.Data, Operation.Variables> {
    companion object {
        const val OPERATION_ID = "51b638f6f40bc5325a71c45fe4f7c557ed817b7855cfed52e754516658bdfaec"

        /**
         * The document is minified once, when the companion is initialised; the backslash before $
         * keeps the literal $id variable reference instead of Kotlin string interpolation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation removeComment(\$id: String!) {\n" +
                        "  archiveComment(id: \$id)\n" +
                        "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "removeComment"
            }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "id" has to match the $id variable in QUERY_DOCUMENT and the variableName in
        // Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> {
            return mapOf("id" to this@RemoveCommentMutation.id)
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Writes the same value under the same key as valueMap, so the map and the
                    // marshalled form of the variables agree.
                    writer.writeString("id", this@RemoveCommentMutation.id)
                }
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Raw data and wrapped data are the same type here, so the parsed value, null included, is
     * returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * All other parse overloads end here; the parser builds Data through this operation's
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
                source,
                this,
                scalarTypeAdapters
        )
    }

    /**
     * Copies the bytes into a new okio Buffer so the ByteString path reuses the BufferedSource
     * parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always sends the full query text without persisted queries; only the scalar adapters come
     * from the caller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same flags as the overload above, with ScalarTypeAdapters.DEFAULT in place of
     * caller-supplied adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * This is the only overload where the caller sets the persisted-query and query-document
     * flags; the others fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * archiveComment is nullable to match the optional field description in RESPONSE_FIELDS, so a
     * null value in the response gives Data(null).
     */
    data class Data(val archiveComment: String?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Data.archiveComment)
                }
            }
        }

        companion object {
            /**
             * Response name and field name are both archiveComment; the argument map binds its id
             * argument to the operation variable id rather than a literal. The true flag marks the
             * field optional and null means no conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("archiveComment", "archiveComment", mapOf(
                            "id" to mapOf(
                                    // Variable reference
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )
                    ), true, null)
            )

            /**
             * Reading and marshalling both use RESPONSE_FIELDS[0], so adding a field means
             * updating invoke, marshaller and the array together.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val archiveComment = reader.readString(RESPONSE_FIELDS[0])

                return Data(archiveComment)
            }

            /**
             * Gives the same result as the outer responseFieldMapper, since both delegate to
             * invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }
        }
    }
}
