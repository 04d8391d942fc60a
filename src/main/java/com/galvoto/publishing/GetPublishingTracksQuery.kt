/*
 * Builds a paged GraphQL request for publishing tracks and turns the server's JSON reply back into
 * typed Kotlin objects. The two constructor values reach the request through the variables object,
 * and every `composeRequestBody` overload sends them together with the query text. Every `parse`
 * overload ends in `SimpleOperationResponseParser`, which reads the reply through `Data.invoke`,
 * then `PublishingTracks.invoke`, then `Fragments.invoke`, then
 * `PagePublishingTrackFragment.invoke`. The `marshaller` methods walk the same nesting in reverse
 * to write an object back out.
 */
package com.galvoto.publishing

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PagePublishingTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two queries with the same size and page are equal and share a hash code.
 */
data class GetPublishingTracksQuery(
    val size: Int,
    val page: Int
) : Query<GetPublishingTracksQuery.Data, GetPublishingTracksQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match `$size` and `$page` in QUERY_DOCUMENT and the `variableName` entries
        // in Data's field arguments. For example, size 20 and page 0 give {"size": 20, "page": 0}.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("size", size)
            put("page", page)
        }

        // Writes the same two values as integers into the variables section of the request body.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("size", size)
            it.writeInt("page", page)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * The other three `parse` overloads delegate here. The parser reads the reply through the
     * mapper returned by `responseFieldMapper`.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio `Buffer`, so byte input goes through the same source-based
     * parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val source = Buffer().write(byteString)
        return parse(source, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * With `autoPersistQueries` false and `withQueryDocument` true, the full query text is sent
     * alongside the variables.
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

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * The reply type and the data type are the same class, so the data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * `publishingTracks` is nullable because its response field is declared optional. A null reply
     * value leaves it null.
     */
    data class Data(val publishingTracks: PublishingTracks?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], publishingTracks?.marshaller())
        }

        companion object {
            /**
             * The argument map tells the reader that `page` and `size` take their values from the
             * operation variables of the same names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("publishingTracks", "publishingTracks", mapOf<String, Any>(
                  "page" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "page"
                  ),
                  "size" to mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "size"
                  )
                ), true, null)
            )

            /**
             * If `publishingTracks` is null in the reply, the lambda is not run and Data holds
             * null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<PublishingTracks>(RESPONSE_FIELDS[0]) {
                    PublishingTracks.invoke(it)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     *
     * @param fragments The various fragments used by this query
     */
    data class PublishingTracks(
        val __typename: String = "Page_PublishingTrack",
        val fragments: Fragments
    ) {
        /**
         * Writes `__typename`, then lets the fragment write its own fields into the same writer.
         * The result is one flat object, not a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Because `__typename` is declared non-null, the `!!` throws a NullPointerException
             * when the reply lacks it.
             */
            operator fun invoke(reader: ResponseReader): PublishingTracks = PublishingTracks(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<PublishingTracks> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(val pagePublishingTrackFragment: PagePublishingTrackFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pagePublishingTrackFragment.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment reads from the same reader as its parent object. The `!!` throws a
                 * NullPointerException if the reader yields no fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment<PagePublishingTrackFragment>(RESPONSE_FIELDS[0]) {
                        PagePublishingTrackFragment.invoke(it)
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * This value is what `operationId()` returns to identify the operation.
         */
        const val OPERATION_ID: String =
                "483f219d4058a0d99afba24348bc3352cb6bfbdf10e4cca35ce526cc8d494155"

        /**
         * In the raw string, `${'$'}` inserts a literal dollar sign, and `trimMargin` strips the
         * `|` margins before `minify` compacts the text. The query pulls in
         * PagePublishingTrackFragment, which nests PublishingTrackFragment, which nests
         * PublishingWriterFragment. All three must therefore be sent together.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetPublishingTracks(${'$'}size: Int!, ${'$'}page: Int!) {
          |  publishingTracks(page : ${'$'}page, size : ${'$'}size) {
          |    __typename
          |    ...PagePublishingTrackFragment
          |  }
          |}
          |fragment PagePublishingTrackFragment on Page_PublishingTrack {
          |  __typename
          |  content {
          |    __typename
          |    ...PublishingTrackFragment
          |  }
          |  first
          |  last
          |  number
          |  numberOfElements
          |  size
          |  totalElements
          |  totalPages
          |}
          |fragment PublishingTrackFragment on PublishingTrack {
          |  __typename
          |  id
          |  isrc
          |  iswc
          |  albumName
          |  title
          |  recordLabel
          |  status
          |  upc
          |  v2Id
          |  created
          |  coverUrl
          |  duration
          |  writers {
          |    __typename
          |    ...PublishingWriterFragment
          |  }
          |  artistFirstName
          |  artistLastName
          |}
          |fragment PublishingWriterFragment on PublishingWriter {
          |  __typename
          |  memberId
          |  firstName
          |  lastName
          |  role
          |  share
          |  virtual
          |}
          """.trimMargin()
        )

        /**
         * This is the name returned by `name()`. It matches the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetPublishingTracks"
        }
    }
}
