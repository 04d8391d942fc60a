/*
 * Defines an Apollo GraphQL query that fetches one page of the user's playlists, given a page
 * size, a page index, a search word and a sort input, and maps the response into nested data
 * classes. The query object supplies its variables, the minified query document and a fixed
 * operation id and name, which OperationRequestBodyComposer turns into a request body. Parsing
 * goes from SimpleOperationResponseParser to responseFieldMapper, then Data.invoke,
 * MyPlaylists.invoke, Fragments.invoke and PagePlaylistListFrament.invoke, each reading from the
 * same ResponseReader. The marshallers walk the same tree to write it back out.
 */
package com.galvoto.media.playlist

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
import com.galvoto.fragment.PagePlaylistListFrament
import com.galvoto.type.PlaylistSortFieldInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come only from these four constructor values. The variables object
 * declared in the body is not part of them.
 */
data class GetMyPlaylistQuery(
        val size: Int,
        val page: Int,
        val word: String,
        val playlistSortFieldInput: PlaylistSortFieldInput
) : Query<GetMyPlaylistQuery.Data, GetMyPlaylistQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each key must match a $-variable name in QUERY_DOCUMENT. The sort input is stored as the
    // object itself, not in its marshalled form.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["size"] = size
      result["page"] = page
      result["word"] = word
      result["playlistSortFieldInput"] = playlistSortFieldInput
      return result
    }

    // Writes the same four names as valueMap. The sort input is written as a nested object through
    // its own marshaller, while the others are written as scalars.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("size", size)
      writer.writeInt("page", page)
      writer.writeString("word", word)
      writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this mapper to turn the top-level reader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * The query's data type and its wrapped type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Both ByteString overloads wrap the bytes in an okio Buffer, and the overloads without adapters
   * pass ScalarTypeAdapters.DEFAULT. All four parse overloads therefore end in this call.
   */
  override fun parse(
          source: BufferedSource,
          scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(
          byteString: ByteString,
          scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Persisted queries are off here and the full document is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above, but it uses the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose, for example, autoPersistQueries true with withQueryDocument false to
   * send the operation id without the document text.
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

  /**
   * myPlaylists is nullable because its response field is declared optional.
   */
  data class Data(
          val myPlaylists: MyPlaylists?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], myPlaylists?.marshaller())
    }

    companion object {
      /**
       * The argument map binds each field argument to a query variable: search to word and sort to
       * playlistSortFieldInput. Renaming a variable means changing this map, valueMap, the
       * marshaller and QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("myPlaylists", "myPlaylists", mapOf<String, Any>(
                      "sort" to mapOf(
                              "kind" to "Variable",
                              "variableName" to "playlistSortFieldInput"
                      ),
                      "page" to mapOf(
                              "kind" to "Variable",
                              "variableName" to "page"
                      ),
                      "size" to mapOf(
                              "kind" to "Variable",
                              "variableName" to "size"
                      ),
                      "search" to mapOf(
                              "kind" to "Variable",
                              "variableName" to "word"
                      )
              ), true, null)
      )

      /**
       * The result of readObject is passed straight into Data, so a null myPlaylists in the
       * response gives Data(myPlaylists = null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
                myPlaylists = readObject<MyPlaylists>(RESPONSE_FIELDS[0]) { reader ->
                  MyPlaylists.invoke(reader)
                }
        )
      }

      /**
       * Gives a standalone mapper that builds Data exactly as invoke does.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  /**
   * The default __typename matches the type condition of PagePlaylistListFrament.
   */
  data class MyPlaylists(
          val __typename: String = "Page_Playlist",
          val fragments: Fragments
  ) {
    /**
     * Fragments write into the same writer after __typename, so the fragment's fields sit at the
     * same level as __typename, not under a nested key.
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
       * The !! throws if __typename is absent, since the field is declared non-optional.
       * Fragments.invoke gets this same reader, so the fragment reads fields from the same JSON
       * object.
       */
      operator fun invoke(reader: ResponseReader): MyPlaylists = reader.run {
        MyPlaylists(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<MyPlaylists> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }

    /**
     * Holds the fragment parsed from the MyPlaylists object.
     */
    data class Fragments(
            val pagePlaylistListFrament: PagePlaylistListFrament
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pagePlaylistListFrament.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws when readFragment yields null. A myPlaylists object that does not produce
         * the fragment therefore fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
                  pagePlaylistListFrament = readFragment<PagePlaylistListFrament>(RESPONSE_FIELDS[0]) { reader ->
                    PagePlaylistListFrament.invoke(reader)
                  }!!
          )
        }

        /**
         * Gives a standalone mapper that builds Fragments exactly as invoke does.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() and used by the composer for this operation.
     */
    const val OPERATION_ID: String =
            "559d3867749b410d5d3053aa5ba8d7f6b0e62c5484fdaba69f8d42e9aeb62eec"

    /**
     * Minified once, when the companion is first used. The document must carry every fragment
     * reached from the query: PagePlaylistListFrament leads to PlaylistListFragment, which uses
     * Artwork, Metadata and Profile, and those in turn use StringPair, SocialLink, Activities and
     * ArtworkFragment again. ${'$'} puts a literal $ into the raw string, and trimMargin strips
     * the leading | from each line. ArtworkFragment asks for fitInUrl under aliases: small is
     * 240x240, medium 400x400, large 800x800, extraLarge 1200x1200, and keepAspectRatio gives only
     * a width of 1200.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getMyPlaylist(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput!) {
        |  myPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
        |    __typename
        |    ...PagePlaylistListFrament
        |  }
        |}
        |fragment PagePlaylistListFrament on Page_Playlist {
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
        |    ...PlaylistListFragment
        |  }
        |}
        |fragment PlaylistListFragment on Playlist {
        |  __typename
        |  title
        |  created
        |  description
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  v2Id
        |  id
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |  profile {
        |    __typename
        |    ...ProfileFragment
        |  }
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
        |fragment MetadataFragment on Metadata {
        |  __typename
        |  tags
        |  bpm
        |  free
        |  offerOnly
        |  exclusive
        |  itemCount
        |  keyNote {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  genres {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  moods {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  vocalGender {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  moodValence {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  instruments {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  vocalPresence {
        |    __typename
        |    ...StringPairFragment
        |  }
        |  energy {
        |    __typename
        |    ...StringPairFragment
        |  }
        |}
        |fragment StringPairFragment on Pair {
        |  __typename
        |  key
        |  value
        |}
        |fragment ProfileFragment on Profile {
        |  __typename
        |  memberId
        |  v2Id
        |  avatar {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  displayName
        |  username
        |  location
        |  bio
        |  badges
        |  socialLinks {
        |    __typename
        |    ...SocialLinkFragment
        |  }
        |  socialInteractions(actions: [FOLLOW])
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |}
        |fragment SocialLinkFragment on SocialLink {
        |  __typename
        |  profileName
        |  link
        |  network
        |  friendlyName
        |}
        |fragment ActivitiesFragment on Activities {
        |  __typename
        |  comment
        |  follow
        |  itemId
        |  like
        |  play
        |  purchase
        |  rePost
        |  sale
        |}
        """.trimMargin()
    )

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT, getMyPlaylist.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMyPlaylist"
    }
  }
}
