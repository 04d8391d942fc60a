/*
 * Builds the GraphQL request that fetches one page of scan assets and turns the JSON reply back
 * into typed objects. The constructor's page, size and optional filter feed the variables object,
 * and composeRequestBody pairs those variables with QUERY_DOCUMENT to make the request body. Every
 * parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data. From there each nested class's invoke reads its own level: Data, then ListScanAssets, then
 * Fragments, then PageScanAssetFragment. The marshaller methods run the other way and write the
 * same tree back out to a writer.
 */
package com.galvoto.rightsscan

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PageScanAssetFragment
import com.galvoto.type.RmAssetsListFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetRightsScanAssetsQuery(
  val page: Int,
  val size: Int,
  val rmAssetsListFilter: Input<RmAssetsListFilterInput> = Input.absent()
) : Query<GetRightsScanAssetsQuery.Data, GetRightsScanAssetsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val propertyMap = mutableMapOf<String, Any?>()
      propertyMap["page"] = page
      propertyMap["size"] = size
      // An Input.absent() filter leaves the key out of the map entirely, while a defined Input
      // whose value is null still adds the key with a null value.
      if (rmAssetsListFilter.defined) {
        propertyMap["rmAssetsListFilter"] = rmAssetsListFilter.value
      }
      return propertyMap
    }

    // Writes the same variables as valueMap does, so the two must change together when a variable
    // is added or renamed.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("page", page)
        writer.writeInt("size", size)
        if (rmAssetsListFilter.defined) {
          // When the defined filter value is null, null is passed instead of a marshaller.
          writer.writeObject("rmAssetsListFilter", rmAssetsListFilter.value?.marshaller())
        }
      }
    }
  }

  /**
   * Each of these accessors returns a constant from the companion, so every instance shares the
   * same document, name and id.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper to build Data from the reader positioned at the response's data
   * object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The ByteString overloads copy the bytes into a Buffer first, and the overloads without
   * adapters fall back to ScalarTypeAdapters.DEFAULT, so all four reach this one call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the full query text is sent rather
   * than only the operation id.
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
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Data is both the raw and the wrapped type here, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * listScanAssets is nullable because its ResponseField below is declared nullable with the true
   * flag.
   */
  data class Data(
    val listScanAssets: ListScanAssets?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], listScanAssets?.marshaller())
    }

    companion object {
      /**
       * Each argument refers by name to an operation variable, mirroring the listScanAssets
       * arguments in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "listScanAssets",
          "listScanAssets",
          mapOf("page" to mapOf(
            "kind" to "Variable",
            "variableName" to "page"
          ),"size" to mapOf(
            "kind" to "Variable",
            "variableName" to "size"
          ),"rmAssetsListFilter" to mapOf(
            "kind" to "Variable",
            "variableName" to "rmAssetsListFilter"
          )),
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          listScanAssets = reader.readObject(RESPONSE_FIELDS[0]) {
            ListScanAssets(it)
          }
        )
      }
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  data class ListScanAssets(
    val __typename: String = "Page_RmAsset",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then the fragment's fields into the same writer, so both end up in
     * one flat object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageScanAssetFragment: PageScanAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageScanAssetFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageScanAssetFragment = reader.readFragment(RESPONSE_FIELDS[0]){
              PageScanAssetFragment(it)
            }!!
          )
        }
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written in this class.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ListScanAssets {
        return ListScanAssets(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
      fun Mapper(): ResponseFieldMapper<ListScanAssets> = ResponseFieldMapper {
        ListScanAssets(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9042c94e8995972cdfc3b40c6a023104daa273d9451e32c0a5b6ea4857fa2e07"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $page as a template. trimMargin
     * strips each leading "|" before the text is minified. All three fragments must be present
     * because the query spreads PageScanAssetFragment, which spreads ScanAssetFragment, which in
     * turn spreads ArtworkFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetRightsScanAssets(${'$'}page: Int!, ${'$'}size: Int!, ${'$'}rmAssetsListFilter: RmAssetsListFilterInput) {
      |  listScanAssets(page: ${'$'}page, size: ${'$'}size, rmAssetsListFilter: ${'$'}rmAssetsListFilter) {
      |    __typename
      |    ...PageScanAssetFragment
      |  }
      |}
      |fragment PageScanAssetFragment on Page_RmAsset {
      |  __typename
      |  first
      |  last
      |  number
      |  numberOfElements
      |  size
      |  totalElements
      |  totalPages
      |  content {
      |    __typename
      |    ...ScanAssetFragment
      |  }
      |}
      |fragment ScanAssetFragment on RmAsset {
      |  __typename
      |  id
      |  title
      |  resource
      |  created
      |  modified
      |  expirationDate
      |  productionDate
      |  trackedFrom
      |  autoRenew
      |  status
      |  thumbnail {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  amountOfCopies
      |  duration
      |}
      |fragment ArtworkFragment on Image {
      |  __typename
      |  small: fitInUrl(width: 240, height: 240)
      |  medium: fitInUrl(width: 400, height: 400)
      |  large: fitInUrl(width: 800, height: 800)
      |  extraLarge: fitInUrl(width: 1200, height: 1200)
      |  keepAspectRatio: fitInUrl(width: 1200)
      |  assetId
      |  contentType
      |  name
      |  size
      |  width
      |  height
      |}
      """.trimMargin()
    )

    /**
     * Returns the same name that the query declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetRightsScanAssets"
    }
  }
}
