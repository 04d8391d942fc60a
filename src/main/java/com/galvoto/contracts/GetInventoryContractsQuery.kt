/*
 * Builds and decodes one Apollo GraphQL query that fetches a page of contracts by page number,
 * page size, contract type and an optional filter map. When a request body is composed,
 * OperationRequestBodyComposer reads the variables, minified document and operation id from the
 * query object. When a response is parsed, SimpleOperationResponseParser calls responseFieldMapper
 * to build Data. Data reads the nullable contracts object, Contracts reads its __typename and then
 * Fragments, which hands the page contents to PageInventoryContractReviewFragment. The marshallers
 * walk the same chain in reverse to write a Data back out.
 */
package com.galvoto.contracts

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
import com.galvoto.fragment.PageInventoryContractReviewFragment
import com.galvoto.type.ContractType
import com.galvoto.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetInventoryContractsQuery(
  val page: Int,
  val size: Int,
  val type: ContractType,
  val filters: Input<Any> = Input.absent()
) : Query<GetInventoryContractsQuery.Data, GetInventoryContractsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["page"] = page
        result["size"] = size
        result["type"] = type
        // Input.absent() leaves the filters key out of the map entirely, while a defined Input
        // holding null still adds the key with a null value.
        if (filters.defined) {
          result["filters"] = filters.value
        }
        return result
      }

      // Writes the same variables as valueMap, but the enum goes out as its rawValue string.
      // Filters go out as the custom scalar MAP_STRING_STRINGSCALAR, so the scalar adapters given
      // to composeRequestBody decide how the map is encoded.
      override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
          writer.writeInt("page", page)
          writer.writeInt("size", size)
          writer.writeString("type", type.rawValue)
          if (filters.defined) {
            writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters.value)
          }
        }
      }
    }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parse builds a Data through its companion invoke, starting at the response root.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The ByteString and adapter-less overloads below all end here: bytes are wrapped in an okio
   * Buffer, and a missing adapter set becomes ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = 
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query document is sent and automatic persisted queries are off. The
   * three-argument overload lets a caller change both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
   * The operation's data type and wrapped type are both Data, so the input is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val contracts: Contracts?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], contracts?.marshaller())
    }

    companion object {
      /**
       * The field's arguments are Variable references, so their values come from variables() at
       * request time. The true argument marks contracts as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("contracts", "contracts", mapOf<String, Any>(
        "size" to mapOf(
              "kind" to "Variable",
              "variableName" to "size"
            ),
        "page" to mapOf(
              "kind" to "Variable",
              "variableName" to "page"
            ),
        "type" to mapOf(
              "kind" to "Variable",
              "variableName" to "type"
            ),
        "filters" to mapOf(
              "kind" to "Variable",
              "variableName" to "filters"
            )
        ), true, null)
      )

      /**
       * When the response holds null for contracts, readObject yields null and Data keeps a null
       * contracts.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val contracts: com.galvoto.contracts.GetInventoryContractsQuery.Contracts? = reader.readObject<com.galvoto.contracts.GetInventoryContractsQuery.Contracts>(RESPONSE_FIELDS[0]) { reader ->
          com.galvoto.contracts.GetInventoryContractsQuery.Contracts(reader)
        }
        return Data(
          contracts = contracts
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  data class Contracts(
    val __typename: String = "Page_Contract",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same object, mirroring how invoke
     * reads both from one reader.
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

      operator fun invoke(reader: ResponseReader): Contracts {
        // The !! throws NullPointerException if __typename comes back null, since the field is
        // declared non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader rather than a nested object, because the spread
        // fragment's fields sit beside __typename inside contracts.
        val fragments = Fragments(reader)
        return Contracts(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Contracts> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    data class Fragments(
      val pageInventoryContractReviewFragment: PageInventoryContractReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val pageInventoryContractReviewFragment = pageInventoryContractReviewFragment.marshaller()
        writer.writeFragment(pageInventoryContractReviewFragment)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so Fragments never
          // holds a missing page.
          val pageInventoryContractReviewFragment = reader.readFragment<com.galvoto.fragment.PageInventoryContractReviewFragment>(RESPONSE_FIELDS[0]) {
            PageInventoryContractReviewFragment(it)
          }!!
          return Fragments(
            pageInventoryContractReviewFragment = pageInventoryContractReviewFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). OperationRequestBodyComposer uses it when a body is composed with
     * autoPersistQueries set.
     */
    const val OPERATION_ID: String =
        "ee2afbf974874ed0b235b867a73887f62ff3fe34bc11ffe06ea9f5af3196e2b7"

    /**
     * Minified once, when the companion is initialized. The ${'$'} escapes put a literal $ before
     * each GraphQL variable instead of starting a Kotlin string template. Both fragment
     * definitions are included because the query spreads the first and the first spreads the
     * second. The filters variable has no ! so that an absent Input is a valid request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetInventoryContracts(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}type: ContractType!, ${'$'}filters: Map_String_StringScalar) {
        |  contracts(size: ${'$'}size, page: ${'$'}page, type: ${'$'}type, filters: ${'$'}filters) {
        |    __typename
        |    ...PageInventoryContractReviewFragment
        |  }
        |}
        |fragment PageInventoryContractReviewFragment on Page_Contract {
        |  __typename
        |  content {
        |    __typename
        |    ...InventoryContractReviewFragment
        |  }
        |  first
        |  last
        |  number
        |  numberOfElements
        |  size
        |  totalElements
        |  totalPages
        |}
        |fragment InventoryContractReviewFragment on Contract {
        |  __typename
        |  id
        |  title
        |  isFeatured
        |  enabled
        |  category
        |  type
        |  status
        |  price
        |  deliverables
        |}
        """.trimMargin()
        )

    /**
     * The name GetInventoryContracts matches the operation name declared inside QUERY_DOCUMENT and
     * is what name() returns.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetInventoryContracts"
    }
  }
}
