/*
 * Describes a GraphQL mutation that asks the server to remove one track from one playlist, for use
 * with an Apollo client. The two constructor IDs leave through the variables object, both as a
 * plain map and as writes to an input marshaller, and fill the $playlistId and $trackId
 * placeholders of the minified query document. All four parse overloads end in
 * SimpleOperationResponseParser. The parser uses responseFieldMapper to build a Data holding the
 * single nullable string result, and OperationRequestBodyComposer builds request bodies from this
 * same object.
 */
package com.galvoto.media.playlist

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
import kotlin.jvm.Transient

data class RemoveTrackFromPlaylistMutation (
    val playlistId: String, val trackId: String) :
        Mutation<RemoveTrackFromPlaylistMutation.Data, RemoveTrackFromPlaylistMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, with keys matching the variable names in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["playlistId"] = playlistId
            result["trackId"] = trackId
            return result
        }

        // Writes the same two keys as valueMap, in the same order; both values are non-null
        // Strings, so no null is ever written.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller({
                writer ->
                writer.writeString("playlistId", playlistId)
                writer.writeString("trackId", trackId)
            })
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the raw and the wrapped type here, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Each reader becomes a Data through the companion invoke, which reads only
     * RESPONSE_FIELDS[0].
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper({ reader -> Data(reader) })
    }

    /**
     * The other parse overloads all reach this one: a ByteString is first copied into a Buffer,
     * and missing adapters become ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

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
     * Uses autoPersistQueries false and withQueryDocument true, so the full query text is sent;
     * the three-argument overload lets callers choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The result is nullable because its ResponseField is marked optional by the true argument
     * below.
     */
    data class Data(
            val removeTrackFromPlaylist: String?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller({
                    writer ->
                writer.writeString(Data.RESPONSE_FIELDS[0], removeTrackFromPlaylist)
            })
        }
        companion object {
            /**
             * The argument map binds the field's playlistId and trackId to the operation variables
             * of the same names; index 0 is shared by marshaller and invoke, so the order of
             * entries matters.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("removeTrackFromPlaylist",
                            "removeTrackFromPlaylist", mapOf<String, Any>(
                        "playlistId" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "playlistId"
                        ),
                        "trackId" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "trackId"
                        )
                ),
                            true, null)
            )
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        reader.readString(RESPONSE_FIELDS[0])
                )
            }

            /**
             * Gives the same mapping as the outer responseFieldMapper, for callers that only hold
             * the Data type.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper({ reader -> invoke(reader) })
            }
        }
    }
    companion object {
        /**
         * Returned by operationId() and so available to the body composer alongside the query
         * text.
         */
        const val OPERATION_ID: String =
                "91aa85225633d0348c8b530b7bc1a415060503a925485d6b8c8e3ea142adeecd"
        /**
         * Minified once when the companion is initialised; ${'$'} yields a literal dollar sign,
         * since a bare $ would start Kotlin string interpolation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                mutation removeTrackFromPlaylist(${'$'}playlistId: String!, ${'$'}trackId: String!) {
                  removeTrackFromPlaylist(playlistId: ${'$'}playlistId, trackId: ${'$'}trackId)
                }
                """.trimIndent()
        )

        /**
         * Must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "removeTrackFromPlaylist"
            }
        }
    }
}
