/*
 * Defines a GraphQL mutation that sends a trackID and a videoID and reads back one nullable
 * string, detachItemFromVideo, as Data. For the request, variables() exposes both ids as a map and
 * through a marshaller. The composeRequestBody overloads pass this operation and its settings to
 * OperationRequestBodyComposer. For the reply, each parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper by reading the
 * single field described in RESPONSE_FIELDS. Data can write that same field back through its
 * marshaller.
 */
package com.galvoto.videos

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
 * As a data class, equality, hashCode and toString use only trackID and videoID, since variables
 * is declared in the body.
 */
data class PostDetachVideoFromTrackIDMutation(
    val trackID: String,
    val videoID: String
) : Mutation<PostDetachVideoFromTrackIDMutation.Data, PostDetachVideoFromTrackIDMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the one variables object created with this instance, so every call yields the same
     * object.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Does the same work as Data.Mapper(): each reader is handed to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so this path reuses the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next fill in ScalarTypeAdapters.DEFAULT for callers without custom
     * adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text with persisted queries turned off; the next overload does
     * the same with default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * Lets the caller set both flags instead of the fixed false and true used above.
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

    /**
     * Data is already the result type, so it passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val detachItemFromVideo: String?
    ) : Operation.Data {
        /**
         * Writes the one field under the descriptor at index 0, allowing a null value.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], detachItemFromVideo)
        }

        companion object {
            /**
             * Holds a single entry whose arguments bind the server's itemId to the trackID
             * variable and videoId to videoID. It is marked optional to match the nullable
             * property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "detachItemFromVideo",
                    fieldName = "detachItemFromVideo",
                    arguments = mapOf(
                        "itemId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "trackID"
                        ),
                        "videoId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "videoID"
                        )
                    ),
                    optional = true,
                    conditions = null
                )
            )

            /**
             * Reads with the same descriptor the marshaller writes, so reading and writing stay in
             * step.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val detachItemFromVideo = readString(RESPONSE_FIELDS[0])
                Data(
                    detachItemFromVideo = detachItemFromVideo
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "f169cf4ee39bcf270b40103be6b4f7eab619d83d660fbb9b414416b77435d440"
        /**
         * Minified once when the companion loads. ${'$'} puts a literal dollar sign in the text so
         * Kotlin does not read $trackID as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      mutation PostDetachVideoFromTrackID(${'$'}trackID: String!, ${'$'}videoID: String!) {
        detachItemFromVideo(itemId: ${'$'}trackID, videoId: ${'$'}videoID)
      }""".trimIndent())

        /**
         * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "PostDetachVideoFromTrackID"
        }
    }

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new map on each call, with keys matching the $trackID and $videoID names
        // declared in the document.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["trackID"] = trackID
            result["videoID"] = videoID
            return result
        }

        // Writes both ids as strings under the same keys valueMap uses.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("trackID", trackID)
            writer.writeString("videoID", videoID)
        }
    }
}
