/*
 * Builds and reads one Apollo GraphQL query that fetches a page of collaboration playlists
 * matching a search word, each carrying a canAddToPlaylist flag for one track. The constructor
 * values become request variables through the shared variables object, and composeRequestBody
 * sends them with QUERY_DOCUMENT. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data then reads
 * the collaborationPlaylists object, whose reader first takes __typename and then the
 * PagePlaylistListTrackFrament fields from that same object. The sort input is optional and is
 * left out of the request when absent.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PagePlaylistListTrackFrament
import com.galvoto.type.PlaylistSortFieldInput
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode cover all five constructor values, so two queries with the same size,
 * page, word, sort and trackId compare equal.
 */
data class GetCollaborationPlaylistsCanAddTrackQuery(
  val size: Int,
  val page: Int,
  val word: String,
  val playlistSortFieldInput: Input<PlaylistSortFieldInput> = Input.absent(),
  val trackId: String
) : Query<GetCollaborationPlaylistsCanAddTrackQuery.Data, GetCollaborationPlaylistsCanAddTrackQuery.Data, Operation.Variables> {
  /**
   * Marked transient, so Java serialization skips this field; everything it returns is read live
   * from the constructor properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the dollar-prefixed variable names in QUERY_DOCUMENT. With Input.absent()
    // the map has four keys, and the server then applies its own default for sort.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["size"] = size
      result["page"] = page
      result["word"] = word
      // An Input that is defined but holds null still enters this branch, so the key is present
      // with a null value and the server gets an explicit null rather than nothing.
      if (playlistSortFieldInput.defined) {
        result["playlistSortFieldInput"] = playlistSortFieldInput.value
      }
      result["trackId"] = trackId
      return result
    }

    // Writes the same variables as valueMap, in the order size, page, word, sort, trackId, into
    // the JSON "variables" object of the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("size", size)
      writer.writeInt("page", page)
      writer.writeString("word", word)
      if (playlistSortFieldInput.defined) {
        // For a defined Input holding null, the marshaller passed is null, so the field is written
        // as null.
        writer.writeObject("playlistSortFieldInput", playlistSortFieldInput.value?.marshaller())
      }
      writer.writeString("trackId", trackId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this to turn the top-level "data" object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Every parse overload ends here: ByteString input is copied into an okio Buffer first, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = this.parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next always send the full document text and never use automatic
   * persisted queries.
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
   * Only this overload lets a caller turn on persisted queries or drop the document text, in which
   * case the server must identify the query by OPERATION_ID.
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
   * Data is already the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * collaborationPlaylists is nullable because its ResponseField below is declared optional, so a
   * null from the server yields Data with null rather than a parse failure.
   */
  data class Data(
    val collaborationPlaylists: CollaborationPlaylists?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], collaborationPlaylists?.marshaller())
    }

    companion object {
      /**
       * Each server argument is bound to a query variable by name: sort to playlistSortFieldInput,
       * search to word, page and size to themselves. trackId is not passed here; QUERY_DOCUMENT
       * uses it only in the fragment's canAddToPlaylist field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("collaborationPlaylists", "collaborationPlaylists", mapOf<String, Any>(
          "sort" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "playlistSortFieldInput"
          ),
          "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"
          ),
          "size" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "size"
          ),
          "search" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "word"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda runs only when the field holds an object; a JSON null gives null without
        // calling it.
        val collaborationPlaylists = reader.readObject<CollaborationPlaylists>(RESPONSE_FIELDS[0]) {
          CollaborationPlaylists(it)
        }
        return Data(
            collaborationPlaylists = collaborationPlaylists
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * The __typename default applies only when the class is built directly; when reading, the value
   * comes from the response.
   */
  data class CollaborationPlaylists(
    val __typename: String = "Page_Playlist",
    val fragments: Fragments
  ) {
    /**
     * Fragment fields are written into the same object as __typename, not nested, matching how the
     * fragment is spread in the query.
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

      operator fun invoke(reader: ResponseReader): CollaborationPlaylists {
        // The double bang throws a NullPointerException if the response object lacks __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, because the fragment's fields sit at the same JSON
        // level as __typename.
        val fragments = Fragments(reader)
        return CollaborationPlaylists(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CollaborationPlaylists> = ResponseFieldMapper {
        CollaborationPlaylists(it)
      }
    }

    data class Fragments(
      val pagePlaylistListTrackFrament: PagePlaylistListTrackFrament
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pagePlaylistListTrackFrament.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The double bang makes parsing fail with a NullPointerException whenever readFragment
          // returns null for this object.
          val pagePlaylistListTrackFrament = reader.readFragment<PagePlaylistListTrackFrament>(RESPONSE_FIELDS[0]) {
            PagePlaylistListTrackFrament(it)
          }!!
          return Fragments(
              pagePlaylistListTrackFrament = pagePlaylistListTrackFrament
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }

  companion object {
    /**
     * Server-side identifier for this query, used in place of the document text when persisted
     * queries are on.
     */
    const val OPERATION_ID: String =
        "65eb58ac9eafb887517186ffe5c78b540973324e572dd6d3638bd024e104919f"

    /**
     * The dollar signs are written as ${'$'} so Kotlin does not treat them as string templates,
     * trimMargin strips the leading pipe characters, and the minifier then compacts whitespace.
     * Every fragment reached from the query is defined here, because the server needs the
     * definition of each spread fragment. Editing any field changes what the response readers must
     * handle.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getCollaborationPlaylistsCanAddTrack(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}word: String!, ${'$'}playlistSortFieldInput: PlaylistSortFieldInput, ${'$'}trackId: String!) {
          |  collaborationPlaylists(sort: ${'$'}playlistSortFieldInput, page: ${'$'}page, size: ${'$'}size, search: ${'$'}word) {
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
     * Must match the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getCollaborationPlaylistsCanAddTrack"
    }
  }
}
