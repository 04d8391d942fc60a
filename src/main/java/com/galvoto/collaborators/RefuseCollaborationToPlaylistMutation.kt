/*
 * Defines one GraphQL mutation that sends a playlist id and reads back a single Boolean result,
 * built on the Apollo runtime types. The outgoing request gets the id from the variables object,
 * both as a plain map and through a marshaller, and includes the query text and the operation name
 * from the companion object. Every parse overload ends in SimpleOperationResponseParser. That
 * parser uses responseFieldMapper to turn the response reader into a Data instance.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances with the same playlistId are equal and share one hashCode.
 */
data class RefuseCollaborationToPlaylistMutation(val playlistId: String) : Mutation<RefuseCollaborationToPlaylistMutation.Data, RefuseCollaborationToPlaylistMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new one-entry map on each call. The key must match the $playlistId variable
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["playlistId"] = this@RefuseCollaborationToPlaylistMutation.playlistId
            return result
        }

        // Writes the same id as a String input, matching the String! type in the document.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeString("playlistId", this@RefuseCollaborationToPlaylistMutation.playlistId)
            }
        }
    }

    /**
     * Data is both the raw and the wrapped type parameter, so the result passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Delegates to Data's companion invoke, so this and Data.Mapper() build results the same
        // way.
        return ResponseFieldMapper { Data(it) }
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload can handle them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to the default scalar adapters, because this operation uses no custom
        // scalars.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes autoPersistQueries false and withQueryDocument true, so the full query text is
        // included in the body.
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
        val refuseCollaborationToPlaylist: Boolean
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { `writer` ->
                writer.writeBoolean(RESPONSE_FIELDS[0], refuseCollaborationToPlaylist)
            }
        }

        companion object {
            /**
             * Declares one Boolean field whose playlistId argument is bound to the variable. The
             * false argument marks the field as not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean(
                    "refuseCollaborationToPlaylist",
                    "refuseCollaborationToPlaylist",
                    mapOf("playlistId" to mapOf(
                        "kind" to "Variable",
                          "variableName" to "playlistId"
                        )
            ),
                    false,
                    null
            ))
            /**
             * The !! throws NullPointerException if the reader yields null for the field, for
             * example when the server returns null.
             */
            operator fun invoke (reader: ResponseReader): Data {
                return Data(
                    refuseCollaborationToPlaylist = reader.readBoolean(RESPONSE_FIELDS[0])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "5ee2167f808d88bb4ab792a9fb1d8ac00cc39e0e98cfbe7b8de756f35dcd2e5f"

        /**
         * ${'$'} puts a literal dollar sign into the raw string instead of starting interpolation.
         * trimMargin removes everything up to each |, and minify then compacts the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
        |mutation refuseCollaborationToPlaylist(${'$'}playlistId: String!) {
        |  refuseCollaborationToPlaylist(playlistId: ${'$'}playlistId)
        |}
        """.trimMargin()
        )

        /**
         * Matches the operation name written inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "refuseCollaborationToPlaylist"
        }
    }
}
