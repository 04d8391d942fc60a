/*
 * Describes one GraphQL query for the client library in use. The constructor values become request
 * variables, composeRequestBody serializes them with the query text, and parse turns a response
 * back into nested Data objects. On the way out, size, page, word and trackId are always sent,
 * while the sort input is sent only when defined. On the way in, Data reads followingPlaylists,
 * which reads its __typename and then hands the same reader to Fragments for the page fragment.
 * Each nested type keeps its own RESPONSE_FIELDS, so the reader and marshaller of a level must
 * index the same array. The query text, operation id and name live in the companion object and are
 * shared by every instance.
 */
package com.galvoto.media.playlist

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.type.PlaylistSortFieldInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * trackId is not among the followingPlaylists arguments; the query document uses it only for
 * canAddToPlaylist on each playlist in the page content. playlistSortFieldInput defaults to
 * absent, which leaves the variable out entirely rather than sending null.
 */
data class GetFollowingPlaylistsCanAddTrackQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: Input<PlaylistSortFieldInput> = Input.absent(),
  val trackId: String
) : Query<GetFollowingPlaylistsCanAddTrackQuery.Data, GetFollowingPlaylistsCanAddTrackQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["size"] = size
      result["page"] = page
      result["word"] = word
      // Only a defined Input adds the key, so an absent sort leaves the map with four entries. A
      // defined Input holding null still adds the key with a null value.
      if (playlistSortFieldInput.defined) {
        result["playlistSortFieldInput"] = playlistSortFieldInput.value
      }
      result["trackId"] = trackId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("size", size)
        writer.writeInt("page", page)
        writer.writeString("word", word)
        // Mirrors valueMap, so the writer sees the same keys in the same order. A defined but null
        // sort is written as a null object through the safe call.
        if (playlistSortFieldInput.defined) {
          writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.value?.marshaller())
        }
        writer.writeString("trackId", trackId)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Does the same mapping as Data.Mapper(): the reader positioned at the response data is turned
   * into Data through its invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so both byte forms share the BufferedSource path. The
   * two single-argument overloads below fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full query text and no persisted-query hash. Only the
   * three-argument form lets a caller turn on automatic persisted queries, which identify the
   * query by operationId.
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
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type here, so the response data passes through unchanged,
   * null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * followingPlaylists is nullable because its response field is declared optional by the true
   * flag below. When it is missing, marshalling writes a null object for it.
   */
  data class Data(
    val followingPlaylists: FollowingPlaylists?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], followingPlaylists?.marshaller())
    }

    companion object {
      /**
       * The lambda builds FollowingPlaylists from a nested reader positioned on the
       * followingPlaylists object.
       */
      operator fun invoke(reader: ResponseReader): Data =
        Data(
            followingPlaylists = reader.readObject<FollowingPlaylists>(RESPONSE_FIELDS[0]) { reader ->
              FollowingPlaylists(reader)
            }
        )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      /**
       * Each argument maps to a variable reference rather than a literal, so its value is filled
       * from variables at request time. sort takes playlistSortFieldInput and search takes word,
       * while page and size keep their names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("followingPlaylists",
          "followingPlaylists", mapOf<String, Any?>("sort" to mapOf<String, Any?>("kind" to
          "Variable", "variableName" to "playlistSortFieldInput"), "page" to mapOf<String, Any?>("kind" to
          "Variable", "variableName" to "page"), "size" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "size"), "search" to mapOf<String, Any?>("kind" to
          "Variable", "variableName" to "word")), true, null))
    }
  }

  /**
   * __typename defaults to the schema type that the fragment targets, so hand-built instances need
   * only the fragments.
   */
  data class FollowingPlaylists(
    val __typename: String = "Page_Playlist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the same writer, which places them beside __typename
      // rather than in a separate nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The !! throws NullPointerException when the response has no __typename. Fragments then
       * reads from the same reader, so both levels see the same object.
       */
      operator fun invoke(reader: ResponseReader): FollowingPlaylists =
        FollowingPlaylists(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments(reader)
        )

      fun Mapper(): ResponseFieldMapper<FollowingPlaylists> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))
    }

    data class Fragments(
      val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pagePlaylistListTrackFrament.marshaller())
      }

      companion object {
        /**
         * The fragment is read through a __typename field. The !! makes a null result throw
         * instead of leaving the required fragment empty.
         */
        operator fun invoke(reader: ResponseReader): Fragments =
          Fragments(
              pagePlaylistListTrackFrament = reader.readFragment<PagePlaylistListTrackFrament>(RESPONSE_FIELDS[0]) {
                reader ->
                PagePlaylistListTrackFrament(reader)
              }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). composeRequestBody sends it when the three-argument overload is
     * called with autoPersistQueries set to true.
     */
    const val OPERATION_ID: String = "6b04099eb8357c6f9c0bcfefb07772e879699a8e2f4d89d5e2735426ef29e9da"

    /**
     * trimMargin strips everything up to each leading bar, and minify then compacts the text. The
     * document carries every fragment definition that the spreads reach, down to
     * ActivitiesFragment, so one request holds the whole selection. canAddToPlaylist is the only
     * place trackId is used.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getFollowingPlaylistsCanAddTrack(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput, ${'$'}trackId: String!) {
        |  followingPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
        |    __typename
        |    ...PagePlaylistListTrackFrament
        |  }
        |}
        |fragment PagePlaylistListTrackFrament on Page_Playlist {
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
        |    canAddToPlaylist(trackId: ${'$'}trackId)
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
     * Reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getFollowingPlaylistsCanAddTrack"
    }
  }
}
