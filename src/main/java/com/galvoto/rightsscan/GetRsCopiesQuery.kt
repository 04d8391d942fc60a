package com.galvoto.rightsscan

import com.apollographql.apollo.api.Input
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
import com.galvoto.fragment.PageRsCopiesFragment
import com.galvoto.type.RmCopiesListFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetRsCopiesQuery(
    val size: Int,
    val page: Int,
    val rmCopiesListFilter: Input<RmCopiesListFilterInput> = Input.absent()
) : Query<GetRsCopiesQuery.Data, GetRsCopiesQuery.Data, Operation.Variables> {
    /**
     * ArtworkFragment requests fitInUrl five times with different sizes, for example 240x240 and
     * 1200x1200. The aliases keep the keys distinct, because one selection cannot hold two
     * same-named fields with different arguments.
     */
    companion object {
        /**
         * Minified once when the class loads. Each fragment spread in the query must have its
         * definition in this string, and the reader only gets fields that are requested here.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      query GetRsCopies(${"$"}size: Int!, ${"$"}page: Int!, ${"$"}rmCopiesListFilter: RmCopiesListFilterInput) {
        listScanCopies(size: ${"$"}size, page: ${"$"}page, rmCopiesListFilter: ${"$"}rmCopiesListFilter) {
          __typename
          ...PageRsCopiesFragment
        }
      }
      fragment PageRsCopiesFragment on Page_RmCopy {
        __typename
        first
        last
        number
        numberOfElements
        size
        totalElements
        totalPages
        content {
          __typename
          ...RsCopyFragment
        }
      }
      fragment RsCopyFragment on RmCopy {
        __typename
        id
        assetId
        copyTitle
        copyMediaUrl
        created
        platform {
          __typename
          ...RsPlatformFragment
        }
        matchCategory
        copyStatistics {
          __typename
          ...RsCopyStatisticsFragment
        }
        duration
        matchData {
          __typename
          ...RsMatchDataFragment
        }
      }
      fragment RsPlatformFragment on RmPlatform {
        __typename
        key
        icon {
          __typename
          ...ArtworkFragment
        }
        name
      }
      fragment ArtworkFragment on Image {
        __typename
        small: fitInUrl(width: 240, height: 240)
        medium: fitInUrl(width: 400, height: 400)
        large: fitInUrl(width: 800, height: 800)
        extraLarge: fitInUrl(width: 1200, height: 1200)
        keepAspectRatio: fitInUrl(width: 1200)
        assetId
        contentType
        name
        size
        width
        height
      }
      fragment RsCopyStatisticsFragment on RmCopyStatisticsDto {
        __typename
        commentsCount
        dislikesCount
        likesCount
        sharesCount
        viewsCount
      }
      fragment RsMatchDataFragment on RmMatchDataDto {
        __typename
        copyPercentageCopy
        copyPercentageAsset
        lengthOfMatch
        matchingSegmentsInAsset {
          __typename
          ...RsMatchSegmentFragment
        }
        matchingSegmentsInCopy {
          __typename
          ...RsMatchSegmentFragment
        }
      }
      fragment RsMatchSegmentFragment on RmMatchSegmentDto {
        __typename
        start
        end
      }
    """.trimIndent())

        /**
         * Returned by operationId(). Any edit to the query text should come with a matching new
         * value.
         */
        const val OPERATION_ID: String =
                "44c81268825eb0e61c968a8e9c69da052c14e479298104a97aa1ef51632ae0b8"

        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT ("GetRsCopies").
            override fun name(): String = "GetRsCopies"
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { responseReader -> GetRsCopiesQuery.Data.invoke(responseReader) }

    /**
     * Built once per instance from the constructor values. It is declared in the class body, so it
     * is not part of equals, hashCode or copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()

            result["size"] = size
            result["page"] = page
            // An absent filter leaves the key out entirely. Input.optional(null) counts as
            // defined, so it sends an explicit null instead.
            if (rmCopiesListFilter.defined) {
                result["rmCopiesListFilter"] = rmCopiesListFilter.value
            }

            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("size", size)
                writer.writeInt("page", page)
                // Keep this check in step with valueMap so that the map and the written JSON agree
                // on whether the filter is present.
                if (rmCopiesListFilter.defined) {
                    writer.writeObject("rmCopiesListFilter", rmCopiesListFilter.value?.marshaller())
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Sends the full document every time and does not use automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
            = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString
            = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    /**
     * Data is both the raw and the wrapped result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    data class Data(
        val listScanCopies: ListScanCopies?
    ) : Operation.Data {
        companion object {
            /**
             * The arguments point to variables by name. These names must match the keys written by
             * valueMap and the marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "listScanCopies", "listScanCopies", mapOf<String, Any>(
                        "size" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "size"
                        ), "page" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "page"
                        ), "rmCopiesListFilter" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "rmCopiesListFilter"
                        )
                    ), true, null
                )
            )
            /**
             * The field is marked nullable, so a null listScanCopies yields Data(null) instead of
             * failing.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    listScanCopies = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        ListScanCopies.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> GetRsCopiesQuery.Data.invoke(responseReader) }
        }
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], listScanCopies?.marshaller())
            }
        }
    }
    data class ListScanCopies(
        val __typename: String = "Page_RmCopy",
        val fragments: Fragments
    ) {
        companion object {
            /**
             * Index 0 is the only entry that is read or written.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    
                    ResponseField.forString("__typename", "__typename", null, false, null))
            /**
             * __typename is non-null in the schema. The !! makes a response without it fail the
             * parse.
             */
            operator fun invoke(reader: ResponseReader): ListScanCopies {
                return ListScanCopies(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ListScanCopies> = ResponseFieldMapper { responseReader -> GetRsCopiesQuery.ListScanCopies.invoke(responseReader) }
        }
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer after __typename. This keeps
                // them at the same level, as the spread in the query does.
                fragments.marshaller().marshal(writer)
            }
        }
        data class Fragments(
            val pageRsCopiesFragment: PageRsCopiesFragment
        ) {
            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * The !! turns a missing PageRsCopiesFragment into an exception, so a partial
                 * ListScanCopies is never built.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        pageRsCopiesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            PageRsCopiesFragment.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> GetRsCopiesQuery.ListScanCopies.Fragments.invoke(responseReader) }
            }
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(pageRsCopiesFragment.marshaller())
                }
            }
        }
    }
}
