/*
 * Defines a GraphQL query that takes no variables and fetches a list of platforms, each of which
 * carries a shared platform fragment. Every parse overload leads to the Apollo response parser.
 * That parser builds results through responseFieldMapper, which hands one reader down through
 * Data, ListScanAssetPlatform and Fragments, and from there into RsPlatformFragment. The
 * marshallers walk the same chain to write the objects back. The minified query document, its
 * operation id and its name are fixed once in the companion object.
 */
package com.galvoto.rightsscan

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.RsPlatformFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("DeprecatedCallableAddReplaceWith")
class GetRsPlatformsQuery : Query<GetRsPlatformsQuery.Data, GetRsPlatformsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun parse(response: BufferedSource): Response<Data> =
      parse(response, ScalarTypeAdapters.DEFAULT)

  override fun parse(response: BufferedSource, customScalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(response, this, customScalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into an okio Buffer, so every parse ends in the
   * BufferedSource overload using the default scalar adapters unless others are passed.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, customScalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), customScalarTypeAdapters)

  /**
   * The defaults send the full query document and turn automatic persisted queries off.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(customScalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, customScalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    customScalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = customScalarTypeAdapters
  )

  /**
   * Data is both the operation's data type and its wrapped type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  data class Data(
    val listScanAssetPlatforms: List<ListScanAssetPlatform?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list is written as null, and a null item is written as a null object, so absent
      // entries keep their positions.
      it.writeList(RESPONSE_FIELDS[0], listScanAssetPlatforms) { list, _listItemWriter ->
        list?.forEach { _item ->
          _listItemWriter.writeObject(_item?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The list field is declared nullable and takes no arguments, which matches the query
       * document's listScanAssetPlatforms selection.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "listScanAssetPlatforms",
          "listScanAssetPlatforms",
          null,
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readList yields null when the field is null, and each element is read as an object that
        // may itself be null.
        Data(
          listScanAssetPlatforms = readList(RESPONSE_FIELDS[0]) { _listItem ->
            _listItem.readObject { ListScanAssetPlatform(it) }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * RmPlatform
   */
  data class ListScanAssetPlatform(
    val __typename: String = "RmPlatform",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer as __typename, so they are flattened into
      // this object rather than nested.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ListScanAssetPlatform = reader.run {
        // __typename is declared non-nullable, so a response without it fails here with a
        // NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the fragment's fields come from the same
        // response object as __typename.
        val fragments = Fragments(this)
        ListScanAssetPlatform(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<ListScanAssetPlatform> = ResponseFieldMapper {
        ListScanAssetPlatform(it)
      }
    }

    data class Fragments(
      val rsPlatformFragment: RsPlatformFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(rsPlatformFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null fragment result into a NullPointerException instead of producing a
          // platform without fragment data.
          val rsPlatformFragment = readFragment<RsPlatformFragment>(RESPONSE_FIELDS[0]) { reader ->
            RsPlatformFragment(reader)
          }!!

          Fragments(
            rsPlatformFragment = rsPlatformFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips the leading "|" margins, and the result is minified once when the
     * companion object is initialised. The query selects RsPlatformFragment, which in turn nests
     * ArtworkFragment, so both fragment definitions must travel in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetRsPlatforms {
        |  listScanAssetPlatforms {
        |    __typename
        |    ...RsPlatformFragment
        |  }
        |}
        |fragment RsPlatformFragment on RmPlatform {
        |  __typename
        |  key
        |  icon {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  name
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
     * operationId() returns this fixed hash string, which is not computed here from
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "f99ac11a07441fb37343f12f206077970632bb795af8440fabc50c58ef7ad18e"

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "GetRsPlatforms"
    }
  }
}
