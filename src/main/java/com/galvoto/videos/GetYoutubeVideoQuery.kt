/*
 * Wraps one GraphQL query that looks up a single video by an id-or-URL string, for use with the
 * Apollo client runtime. The constructor value feeds both the variables map and the input
 * marshaller. OperationRequestBodyComposer reads these together with QUERY_DOCUMENT to build the
 * request body. Responses flow the other way: the parse overloads hand off to
 * SimpleOperationResponseParser, which uses responseFieldMapper, and reading descends from Data to
 * SearchYoutubeById to Fragments to YoutubeVideoFragment. Each nested type also has a marshaller
 * that writes the same fields back out in the same order.
 */
package com.galvoto.videos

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.YoutubeVideoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The query's data type is used both as its raw and its wrapped result, which is why wrapData
 * below returns its argument unchanged.
 */
data class GetYoutubeVideoQuery(
        val idOrUrl: String) : Query<GetYoutubeVideoQuery.Data, GetYoutubeVideoQuery.Data, Operation.Variables> {

    /**
     * Marked transient so this object is left out of Java serialization of the query. It is built
     * once per instance and reads idOrUrl from the enclosing instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        /**
         * Map of variable name to variable value.
         */
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key must match the $idOrUrl variable declared in QUERY_DOCUMENT and the
            // variableName in the argument map of Data's response field.
            this["idOrUrl"] = this@GetYoutubeVideoQuery.idOrUrl
        }

        // Writes the same value under the same name into the JSON variables object when the
        // request body is composed.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("idOrUrl", this@GetYoutubeVideoQuery.idOrUrl)
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Creating a mapper instance of ResponseFieldMapper interface. This interface is responsible for de-serializing the
     * response from query with the help of [ResponseFieldMapper#map()]
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Data(it) resolves to the companion's invoke operator, because the argument is a
        // ResponseReader, not a SearchYoutubeById.
        return ResponseFieldMapper { Data(it) }
    }

    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source = source, operation = this, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * The bytes are written into a fresh okio Buffer so that the BufferedSource overload does the
     * actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, so custom scalar adapters
     * apply only when passed explicitly.
     */
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * Both short overloads pass autoPersistQueries false and withQueryDocument true, so the full
     * query text goes into the body. Only the three-argument overload lets the caller change those
     * flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String = "c37526f28d9f0fd583168e6f3cd5f1404e4c5d038bf8b71418bb4325bf7f56dc"
        // Writing ${'$'} yields a literal dollar sign, so Kotlin does not treat $idOrUrl as a
        // string template. trimMargin strips the leading "|" margins before minifying. Both
        // fragment definitions must be present because the query body spreads them.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |query GetYoutubeVideo(${'$'}idOrUrl: String!) {
            |  searchYoutubeById(idOrUrl: ${'$'}idOrUrl) {
            |    __typename
            |    ...YoutubeVideoFragment
            |  }
            |}
            |fragment YoutubeVideoFragment on Video {
            |  __typename
            |  youTubeId
            |  title
            |  description
            |  youTubeVideoArtwork {
            |    __typename
            |    ...YoutubeVideoArtworkFragment
            |  }
            |  youtubeUrl
            |}
            |fragment YoutubeVideoArtworkFragment on YouTubeVideoArtwork {
            |  __typename
            |  defaultQuality
            |  highQuality
            |  mediumQuality
            |  maxQuality
            |  standardQuality
            |}
            """.trimMargin())
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetYoutubeVideo"
        }
    }

    /**
     * searchYoutubeById is nullable because its response field is declared optional (the true
     * argument to forObject). A response with a null there yields Data(null) instead of failing.
     */
    data class Data(
            val searchYoutubeById: SearchYoutubeById?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], searchYoutubeById?.let { _searchYoutubeById ->
                    _searchYoutubeById.marshaller()
                })
            }
        }

        companion object {
            /**
             * The arguments map tells the runtime that the field's idOrUrl argument comes from the
             * query variable of that name, not from a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("searchYoutubeById", "searchYoutubeById", mapOf<String, Any>("idOrUrl" to mapOf<String, Any>("kind" to "Variable", "variableName" to "idOrUrl")), true, null)
            )

            /**
             * Inside reader.run, the lambda's own reader parameter shadows the outer one and reads
             * the nested object.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val searchYoutubeById = readObject<SearchYoutubeById>(RESPONSE_FIELDS[0]) { reader ->
                    SearchYoutubeById(reader)
                }
                Data(searchYoutubeById)
            }

            /**
             * Each Mapper gives a ResponseFieldMapper that does the same as the matching invoke,
             * for reading that type on its own.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class SearchYoutubeById(
            val __typename: String = "Video",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields are written into the same writer, which keeps the output object
            // flat, mirroring how Fragments are read.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only the entry at index 0 is read or written by this type.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SearchYoutubeById = reader.run {
                // The field is declared non-nullable (the false argument), so a missing __typename
                // makes the !! throw a NullPointerException.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, not a nested one, because fragment fields
                // sit at the same level of the JSON object as __typename.
                val fragments = Fragments(reader)
                SearchYoutubeById(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<SearchYoutubeById> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
                val youtubeVideoFragment: YoutubeVideoFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(youtubeVideoFragment.marshaller())
            }

            companion object {
                /**
                 * A null condition list means the fragment is read without a type check against
                 * __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // If readFragment returns null, the !! throws, so every SearchYoutubeById
                    // always carries a YoutubeVideoFragment.
                    val youtubeVideoFragment = readFragment<YoutubeVideoFragment>(RESPONSE_FIELDS[0]) { reader ->
                        YoutubeVideoFragment(reader)
                    }!!
                    Fragments(youtubeVideoFragment)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }
}
