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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.SlicePublishingTrackFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and size are forwarded unchanged. No range or emptiness checks happen here, so the server
 * decides how to treat an empty searchTerm or a zero or negative size.
 */
data class SearchPublishingTracksQuery(
    val searchTerm: String,
    val page: Int,
    val size: Int
) : Query<SearchPublishingTracksQuery.Data, SearchPublishingTracksQuery.Data, Operation.Variables> {
    /**
     * Kept out of Java serialization because it holds no state of its own and only reads the three
     * constructor properties.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $-variable names declared in QUERY_DOCUMENT. A fresh map is built on
        // every call.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["searchTerm"] = searchTerm
            result["page"] = page
            result["size"] = size
            return result
        }

        // Writes the same three values as valueMap(). Keep both in step when a variable is added
        // or renamed.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("searchTerm", searchTerm)
                writer.writeInt("page", page)
                writer.writeInt("size", size)
            }
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wrapping the bytes in a Buffer lets byte input reuse the streaming parser.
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
        // Positional flags are autoPersistQueries = false and withQueryDocument = true, so the
        // full query text is always sent with the variables.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Data serves as both the raw and the wrapped type, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val queryPublishingTracks: QueryPublishingTracks?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], queryPublishingTracks?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map ties server argument "query" to variable "searchTerm" and passes
             * page and size by their own names. Keys must match the arguments in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "queryPublishingTracks", "queryPublishingTracks", mapOf(
                        "size" to mapOf(
                            "kind" to "Variable", "variableName" to "size"
                        ), "query" to mapOf(
                            "kind" to "Variable", "variableName" to "searchTerm"
                        ), "page" to mapOf(
                            "kind" to "Variable", "variableName" to "page"
                        )
                    ), true, null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The field is declared optional, so a null queryPublishingTracks in the response
                // yields Data with null rather than an error.
                return Data(queryPublishingTracks = reader.readObject(RESPONSE_FIELDS[0]) {
                    QueryPublishingTracks.invoke(it)
                })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { Data.invoke(it) }
            }
        }
    }

    data class QueryPublishingTracks(val __typename: String = "Slice_PublishingTrack", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same object as __typename, mirroring the
                // inline spread in the query.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): QueryPublishingTracks {
                return QueryPublishingTracks(
                    __typename = reader.readString(QueryPublishingTracks.RESPONSE_FIELDS[0])!!,
                    fragments = QueryPublishingTracks.Fragments.invoke(reader = reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<QueryPublishingTracks> {
                return ResponseFieldMapper { QueryPublishingTracks.invoke(it) }
            }
        }

        data class Fragments(val slicePublishingTrackFragment: SlicePublishingTrackFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(slicePublishingTrackFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val field = RESPONSE_FIELDS[0]

                    // The `!!` makes a missing fragment fail the parse with NullPointerException
                    // rather than produce a Fragments holding null.
                    return Fragments((reader.readFragment(field) { SlicePublishingTrackFragment.invoke(it) })!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { Fragments.invoke(it) }
                }
            }
        }
    }

    companion object {
        @Suppress("ktlint:max-line-length")
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query SearchPublishingTracks(${"$"}searchTerm: String!, ${"$"}page: Int!, ${"$"}size: Int!) {\n  queryPublishingTracks(size: ${"$"}size, query: ${"$"}searchTerm, page: ${"$"}page) {\n    __typename\n    ...SlicePublishingTrackFragment\n  }\n}\nfragment SlicePublishingTrackFragment on Slice_PublishingTrack {\n  __typename\n  content {\n    __typename\n    ...PublishingTrackFragment\n  }\n  first\n  last\n  number\n  numberOfElements\n  size\n}\nfragment PublishingTrackFragment on PublishingTrack {\n  __typename\n  id\n  isrc\n  iswc\n  albumName\n  title\n  recordLabel\n  status\n  upc\n  v2Id\n  created\n  coverUrl\n  duration\n  writers {\n    __typename\n    ...PublishingWriterFragment\n  }\n  artistFirstName\n  artistLastName\n}\nfragment PublishingWriterFragment on PublishingWriter {\n  __typename\n  memberId\n  firstName\n  lastName\n  role\n  share\n  virtual\n}"
        )

        const val OPERATION_ID: String = "1cf3bb782bdf63622f6276c3c328f402a672ae2c1b9b3102a65b536a702c9654"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SearchPublishingTracks"
            }
        }
    }
}
