/*
 * Defines one Apollo GraphQL mutation that sends the id variable as the playlistId argument of
 * acceptCollaborationToPlaylist and reads back one non-null Boolean. The companion object holds
 * the query text, the operation name and the operation id. The variables object supplies id both
 * as a map and through a marshaller. Every parse overload ends in SimpleOperationResponseParser
 * and uses ScalarTypeAdapters.DEFAULT when no adapters are passed. The two shorter
 * composeRequestBody overloads fix auto-persist to false and always include the query text.
 */
package com.galvoto.collaborators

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

data class AcceptCollaborationToPlaylistMutation(val id: String) : Mutation<AcceptCollaborationToPlaylistMutation.Data, AcceptCollaborationToPlaylistMutation.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key "id" has to match the $id variable declared in QUERY_DOCUMENT, or the server
            // will not bind the argument.
            result.put("id", this@AcceptCollaborationToPlaylistMutation.id)
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                // Written as a string to match the non-null String! type declared for $id.
                it.writeString("id", this@AcceptCollaborationToPlaylistMutation.id)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The overloads below all delegate to this one, which uses the mutation's
        // responseFieldMapper to build Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters

        )
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun operationId(): String = OPERATION_ID

    override fun wrapData(data: Data?): Data? = data

    data class Data(val acceptCollaborationToPlaylist: Boolean) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Writes the value under the same ResponseField descriptor that invoke reads from,
                // so marshalled output reads back into an equal Data.
                it.writeBoolean(RESPONSE_FIELDS[0], acceptCollaborationToPlaylist)
            }
        }

        companion object {
            /**
             * Holds a single descriptor whose response name and field name are both
             * acceptCollaborationToPlaylist, whose playlistId argument is bound to the id
             * variable, with optional set to false and no conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forBoolean("acceptCollaborationToPlaylist",
                            "acceptCollaborationToPlaylist",
                            mapOf("playlistId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )),
                            false,
                            null
                    )
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        acceptCollaborationToPlaylist = reader.readBoolean(RESPONSE_FIELDS[0])!!
                )
            }

            /**
             * Builds Data the same way as responseFieldMapper, for callers that need a standalone
             * mapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "acceptCollaborationToPlaylist"
        }

        const val OPERATION_ID = "fec3dc2698b0c3ae48245dac2bdc4d417d639b3a5a7e03080c98277ae2619428"
        /**
         * Minified once when the class loads; ${'$'} puts a literal dollar sign into the raw
         * string so $id is not read as a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                  mutation acceptCollaborationToPlaylist(${'$'}id: String!) {
                    acceptCollaborationToPlaylist(playlistId: ${'$'}id)
                  }
                """.trimIndent()
        )
    }
}
