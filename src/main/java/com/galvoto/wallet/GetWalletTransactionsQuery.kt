/*
 * Describes a paged GraphQL query for wallet transactions and handles both directions of its data.
 * Callers build it with a page, a size and an optional transaction type. The query turns those
 * values into request variables and a request body. Server responses are read back through a
 * nested chain: Data holds an optional ListWalletTx, which holds Fragments, which holds
 * PageWalletTransactionFragment. Each level reads its fields from the same ResponseReader in the
 * order of its RESPONSE_FIELDS array and can write itself back out through its marshaller.
 */
package com.galvoto.wallet

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageWalletTransactionFragment
import com.galvoto.type.WalletTxType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and size are always sent; type is only sent when the caller supplies a defined Input, and
 * the default Input.absent() leaves it out.
 */
data class GetWalletTransactionsQuery(
  val page: Int,
  val size: Int,
  val type: Input<WalletTxType> = Input.absent()
) : Query<GetWalletTransactionsQuery.Data, GetWalletTransactionsQuery.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the variable map from the constructor values on each call. For example, page=2,
    // size=20 with type absent gives {page=2, size=20}. A defined Input holding null still adds a
    // "type" key, with a null value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["page"] = page
      result["size"] = size
      if (type.defined) {
        result["type"] = type.value
      }
      return result
    }

    // Writes the same variables for the request body. Page and size are written as integers.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("size", size)
        if (type.defined) {
          // The enum is sent as its rawValue string, so a defined Input holding null writes a null
          // "type".
          writer.writeString("type", type.value?.rawValue)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds Data through the companion invoke, reading from whatever ResponseReader the parser
   * supplies.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Every parse overload ends here, and SimpleOperationResponseParser drives the field mapper
   * against the JSON source.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can be reused.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource):
      com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString):
      com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composes a body that carries the full query text and no automatic persisted-query data.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(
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
   * Only this overload lets the caller choose whether to use persisted queries and whether to
   * include the query document.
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
   * Returns data unchanged, which is why Data serves as both the response and the wrapped type in
   * the Query generics.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * listWalletTx is nullable because its ResponseField is built with optional set to true.
   */
  data class Data(
    val listWalletTx: ListWalletTx?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.listWalletTx?.marshaller())
    }

    companion object {
      /**
       * Each argument of listWalletTx points to the operation variable of the same name rather
       * than to a fixed value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("listWalletTx", "listWalletTx", mapOf(
              "page" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "page"
              ),
              "size" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "size"
              ),
              "type" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "type"
              )
          ), true, null)
      )

      /**
       * Reads the single listWalletTx object; a null object leaves listWalletTx null instead of
       * calling ListWalletTx.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          listWalletTx = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            ListWalletTx(reader)
          }
      )

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * __typename defaults to "Page_WalletTx", the type named in the fragment's "on" clause.
   */
  data class ListWalletTx(
    val __typename: String = "Page_WalletTx",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields, matching the order in which invoke
     * reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ListWalletTx {
        // __typename is declared non-optional, and !! throws if the reader still returns null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment fields from the same reader right after __typename.
        val fragments = Fragments.invoke(reader)
        return ListWalletTx(
            __typename = __typename,
            fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ListWalletTx> = ResponseFieldMapper { ListWalletTx(it) }
    }

    /**
     * Holds the named fragment read from the same object as the enclosing ListWalletTx.
     */
    data class Fragments(
      val pageWalletTransactionFragment: PageWalletTransactionFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageWalletTransactionFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Because of !!, a null from readFragment throws, so every listWalletTx object must give
          // a PageWalletTransactionFragment.
          val pageWalletTransactionFragment =
              reader.readFragment<PageWalletTransactionFragment>(RESPONSE_FIELDS[0]) { reader ->
                PageWalletTransactionFragment.invoke(reader)
              }!!
          return Fragments(
              pageWalletTransactionFragment = pageWalletTransactionFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "7e29c553e73833a2aa7dfda7c9b96b6c4bd73a4617fd3201a777b285d7804735"

    /**
     * Builds the full query text with all three nested fragments. minify compacts the text before
     * use. ${'$'} produces a literal dollar sign, since a bare $ would start a Kotlin string
     * template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetWalletTransactions(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}type: WalletTxType) {\n" +
            "  listWalletTx(page: ${'$'}page, size: ${'$'}size, type: ${'$'}type) {\n" +
            "    __typename\n" +
            "    ...PageWalletTransactionFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment PageWalletTransactionFragment on Page_WalletTx {\n" +
            "  __typename\n" +
            "  first\n" +
            "  last\n" +
            "  number\n" +
            "  numberOfElements\n" +
            "  size\n" +
            "  totalElements\n" +
            "  totalPages\n" +
            "  content {\n" +
            "    __typename\n" +
            "    ...WalletTransactionFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment WalletTransactionFragment on WalletTx {\n" +
            "  __typename\n" +
            "  id\n" +
            "  title\n" +
            "  subtitle\n" +
            "  date\n" +
            "  type\n" +
            "  operation\n" +
            "  target\n" +
            "  amount {\n" +
            "    __typename\n" +
            "    ...MoneyAmountFragment\n" +
            "  }\n" +
            "  beatcoinsBalance {\n" +
            "    __typename\n" +
            "    ...MoneyAmountFragment\n" +
            "  }\n" +
            "  promoBalance {\n" +
            "    __typename\n" +
            "    ...MoneyAmountFragment\n" +
            "  }\n" +
            "  revenueBalance {\n" +
            "    __typename\n" +
            "    ...MoneyAmountFragment\n" +
            "  }\n" +
            "}\n" +
            "fragment MoneyAmountFragment on MoneyAmount {\n" +
            "  __typename\n" +
            "  currency\n" +
            "  amount\n" +
            "}"
    )

    /**
     * Supplies the name "GetWalletTransactions", which matches the operation name in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetWalletTransactions"
    }
  }
}
