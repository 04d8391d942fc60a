/*
 * Describes one GraphQL query, GetSpotifyArtists, that asks for one page of Spotify artists
 * matching a name and turns the reply into typed Kotlin objects. The three constructor values
 * become the request variables, which composeRequestBody writes next to the minified query text.
 * On the way back, every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper: Data reads spotifyUri, SpotifyUri reads __typename, and Fragments reads the
 * page through PageSpotifyArtistFragment. The field tables in each companion object must match the
 * selections in QUERY_DOCUMENT, because readers and writers look fields up by them.
 */
package com.galvoto.distribution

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
import com.galvoto.fragment.PageSpotifyArtistFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances are equal when query, size and page all match; query is sent as
 * the artistName argument.
 */
data class GetSpotifyArtistsQuery(
  val query: String,
  val size: Int,
  val page: Int
) : Query<GetSpotifyArtistsQuery.Data, GetSpotifyArtistsQuery.Data, Operation.Variables> {

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * The other three parse overloads end here, and the parser builds the result through
   * responseFieldMapper, so Data's invoke does the reading.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query text
   * from queryDocument() together with the marshalled variables.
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
   * Lets the caller choose both flags; the two other overloads fix them to false and true.
   */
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the operation data and the wrapped result type, so it is returned
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds the page object returned by spotifyUri; the page fields themselves are carried by the
   * fragment, not by this class.
   */
  data class SpotifyUri(
    val __typename: String = "Page_SpotifyArtist",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then the fragment fields into the same writer, in the order the
     * reader consumes them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is declared non-null, so the !! throws if the response lacks it; the fragment
       * is then read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): SpotifyUri = SpotifyUri(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SpotifyUri> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pageSpotifyArtistFragment: PageSpotifyArtistFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageSpotifyArtistFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * Reads the page fields as PageSpotifyArtistFragment from the current object; the !! turns
         * a missing fragment into a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              reader.readFragment<PageSpotifyArtistFragment>(RESPONSE_FIELDS[0]) { PageSpotifyArtistFragment(it) }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * spotifyUri is nullable because its field is declared optional in RESPONSE_FIELDS, so a reply
   * without it still yields a Data.
   */
  data class Data(
    val spotifyUri: SpotifyUri?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], spotifyUri?.marshaller())
    }

    companion object {
      /**
       * The argument map binds each field argument to a variable by name: artistName reads $query,
       * size reads $size and page reads $page, matching the keys in variables.valueMap and the
       * query text.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("spotifyUri", "spotifyUri", mapOf<String, Any>(
              "artistName" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "query"
              ),
              "size" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "size"
              ),
              "page" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "page"
              )
          ), true, null)
          )

      /**
       * Builds Data from the single top-level field, handing the nested reader to SpotifyUri's
       * invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<SpotifyUri>(RESPONSE_FIELDS[0]) { SpotifyUri(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ac272ada5b6c1f6458ac52e840ce80822210037bd22dcdff951135e098550166"
    /**
     * The query text is minified once, when the companion object is initialized, and each request
     * reuses it; trimMargin strips the leading bars first, and ${'$'} yields a literal dollar sign
     * inside the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetSpotifyArtists(${'$'}query: String!, ${'$'}size: Int!, ${'$'}page: Int!) {
        |  spotifyUri(artistName: ${'$'}query, size: ${'$'}size, page: ${'$'}page) {
        |    __typename
        |    ...PageSpotifyArtistFragment
        |  }
        |}
        |fragment PageSpotifyArtistFragment on Page_SpotifyArtist {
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
        |    ...SpotifyArtistFragment
        |  }
        |}
        |fragment SpotifyArtistFragment on SpotifyArtist {
        |  __typename
        |  name
        |  uri
        |  url
        |  images {
        |    __typename
        |    ...SpotifyImageFragment
        |  }
        |}
        |fragment SpotifyImageFragment on SpotifyImage {
        |  __typename
        |  url
        |  width
        |  height
        |}
        """.trimMargin()
        )
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetSpotifyArtists"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must equal the variable names declared in QUERY_DOCUMENT, for example "size" for $size.
    override fun valueMap(): Map<String, Any> = mapOf(
      "query" to query,
      "size" to size,
      "page" to page
    )

    // Writes the same three values as valueMap, query as a string and size and page as integers,
    // into the variables of the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("query", query)
      writer.writeInt("size", size)
      writer.writeInt("page", page)
    }
  }
}
