/*
 * Defines a GraphQL query that fetches one page of coupons through the Apollo runtime API. The
 * size, page and filters arguments feed a variables object that both lists them as a map and
 * writes them into the request body, which the composeRequestBody overloads pair with the minified
 * query document. On the way back, parse hands the response to a parser that reads it through
 * responseFieldMapper into Data, then Coupons, then Fragments, which builds a PageCouponFragment
 * from the same JSON object. Each nested type also has a marshaller that writes its fields back in
 * the order they are read.
 */
package com.galvoto.coupons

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
import com.galvoto.fragment.PageCouponFragment
import com.galvoto.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetCouponsQuery(
    val size: Int, 
    val page: Int, 
    val filters: Any
) : Query<GetCouponsQuery.Data, GetCouponsQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * Built once per query instance and excluded from Java serialization; it reads size, page and
     * filters from the enclosing data class each time it is called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // Keys must match the variable names in QUERY_DOCUMENT and the variableName entries in
            // Data.RESPONSE_FIELDS.
            return mapOf("size" to size, "page" to page, "filters" to filters)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("size", size)
            writer.writeInt("page", page)
            // Goes through the scalar adapter keyed by CustomType.MAP_STRING_STRINGSCALAR,
            // matching the Map_String_StringScalar! variable type declared in the query.
            writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters)
        }
    }
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that both input forms share the BufferedSource parsing
     * path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and never asks for an automatically persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * The only overload that lets the caller choose whether the query text is included.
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

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the raw and the public result type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val coupons: Coupons?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], coupons?.marshaller())
        }

        companion object {
            /**
             * The coupons field is nullable, and each argument is bound to the operation variable
             * with the same name instead of a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("coupons",
                    "coupons", mapOf<String, Any>("size" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                    "size"), "page" to mapOf<String, Any>("kind" to "Variable", "variableName" to "page"), "filters" to
                    mapOf<String, Any>("kind" to "Variable", "variableName" to "filters")), true, null))

            operator fun invoke(reader: ResponseReader): Data {
                // The lambda runs only when the field is present; a null field leaves coupons
                // null.
                val coupons = reader.readObject<Coupons>(RESPONSE_FIELDS[0])  { reader ->
                    Coupons(reader)
                }
                return Data(
                    coupons = coupons
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }
    }

    data class Coupons(
        val __typename: String = "Page_Coupon",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Runs after __typename, writing the fragment's fields into the same writer, so they
            // sit flat beside __typename and are not nested under a key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false,
                    null))

            operator fun invoke(reader: ResponseReader): Coupons {
                // Throws if the response omits __typename, since the field is declared non-null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Uses the same reader as Coupons, because the fragment's fields live in the same
                // JSON object, not under a separate key.
                val fragments = Fragments(reader)
                return Coupons(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Coupons> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
        }

        data class Fragments(
            val pageCouponFragment: PageCouponFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(pageCouponFragment.marshaller())
            }

            companion object {
                /**
                 * A fragment entry with no type conditions; it only tells the reader where to
                 * start reading the spread fragment.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The non-null assertion throws if the reader yields no fragment, so a Coupons
                    // object always carries a PageCouponFragment.
                    val pageCouponFragment = reader.readFragment<PageCouponFragment>(RESPONSE_FIELDS[0])  { reader ->
                        PageCouponFragment(reader)
                    }!!
                    return Fragments(
                        pageCouponFragment = pageCouponFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and passed along when the request body is composed.
         */
        const val OPERATION_ID: String =
                "37075bf020c383efc4e7c949941b8996d4a398c8e821cc368ca1f335563f1405"
        /**
         * The text includes both fragment definitions, so the request is self-contained, and
         * ${'$'} puts a literal dollar sign into the raw string for each variable reference.
         * Minifying collapses whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetCoupons(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}filters: Map_String_StringScalar!) {
          |  coupons(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters) {
          |    __typename
          |    ...PageCouponFragment
          |  }
          |}
          |fragment PageCouponFragment on Page_Coupon {
          |  __typename
          |  content {
          |    __typename
          |    ...CouponFragment
          |  }
          |  first
          |  last
          |  number
          |  numberOfElements
          |  size
          |  totalElements
          |  totalPages
          |}
          |fragment CouponFragment on Coupon {
          |  __typename
          |  id
          |  code
          |}
          """.trimMargin()
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "GetCoupons"
        }
    }
}
