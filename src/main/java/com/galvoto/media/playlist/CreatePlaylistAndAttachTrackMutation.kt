/*
 * Wraps the createPlaylistAndAttachTrack GraphQL mutation in the shape the Apollo Android runtime
 * expects. The two constructor values feed the variables object, whose marshaller writes them into
 * the request body that composeRequestBody builds along with the minified query document. On the
 * way back, every parse overload ends in SimpleOperationResponseParser, which drives Data.Mapper.
 * Data reads the nullable root object, which reads its __typename and then hands the same reader
 * to Fragments to build a PlaylistFragment. The marshaller methods walk the same field tables in
 * the other direction to write a parsed result back out.
 */
package com.galvoto.media.playlist

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.type.CreatePlaylistInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, equals and hashCode use only playlist and trackId; the derived
 * variables object sits outside the primary constructor and plays no part in them.
 */
data class CreatePlaylistAndAttachTrackMutation(
  val playlist: CreatePlaylistInput,
  val trackId: String
) : Mutation<CreatePlaylistAndAttachTrackMutation.Data, CreatePlaylistAndAttachTrackMutation.Data,
    Operation.Variables> {
  /**
   * Returns the fixed identifier from the companion; OperationRequestBodyComposer uses it when
   * autoPersistQueries is requested.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the same cached object on every call rather than building a new one.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Data is already the response type, so wrapping passes it through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload funnels into this one. The parser reads the JSON stream and uses
   * responseFieldMapper to build Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This and the next overload match the two-argument forms but use ScalarTypeAdapters.DEFAULT, so
   * custom scalars get only the built-in adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The fixed flags mean no automatic persisted query and the query document included; the
   * no-argument overload below uses the same flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes both flags straight through; the two shorter overloads are this call with false and
   * true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Suppress("UNCHECKED_CAST")
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $playlist and $trackId names declared in the query document. For
    // example, trackId "t1" gives a map with playlist mapped to the input object and trackId
    // mapped to "t1".
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["playlist"] = playlist
      result["trackId"] = trackId
      return result
    }

    // Writes the wire form: playlist as a nested object through CreatePlaylistInput's own
    // marshaller, and trackId as a plain string. Both are non-null, as the document's ! types
    // require.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("playlist", playlist.marshaller())
      writer.writeString("trackId", trackId)
    }
  }

  /**
   * Root of the response. The field is nullable, so a null createPlaylistAndAttachTrack in the
   * response yields a Data holding null rather than a parse error.
   */
  data class Data(
    val createPlaylistAndAttachTrack: CreatePlaylistAndAttachTrack?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createPlaylistAndAttachTrack?.marshaller())
    }

    companion object {
      /**
       * One entry: an optional object field whose arguments refer to the two operation variables
       * by name, so the runtime resolves them from variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createPlaylistAndAttachTrack", "createPlaylistAndAttachTrack",
              mapOf<String, Any>("playlist" to mapOf<String, Any>("kind" to "Variable", "variableName"
                  to "playlist"), "trackId" to mapOf<String, Any>("kind" to "Variable",
                  "variableName" to "trackId")), true, null)
      )

      /**
       * Reads the single root field and delegates to CreatePlaylistAndAttachTrack.invoke for its
       * body.
       */
      fun invoke(reader: ResponseReader): Data = reader.run {
        val createPlaylistAndAttachTrack = readObject<CreatePlaylistAndAttachTrack>(RESPONSE_FIELDS[0]) { reader ->
          CreatePlaylistAndAttachTrack.invoke(reader)
        }
        Data(createPlaylistAndAttachTrack = createPlaylistAndAttachTrack)
      }

      /**
       * Despite the type-like name, this is a factory; responseFieldMapper() calls it to get a new
       * mapper each time.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The Playlist default for __typename applies only to hand-built instances; invoke always sets
   * it from the response.
   */
  data class CreatePlaylistAndAttachTrack(
    val __typename: String = "Playlist",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets Fragments write the fragment's fields into the same
     * writer, mirroring the flat JSON object that invoke reads.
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

      fun invoke(reader: ResponseReader): CreatePlaylistAndAttachTrack = reader.run {
        // The !! makes a missing or null __typename throw a NullPointerException instead of
        // yielding a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not a nested one, because the fragment's fields
        // sit in the same JSON object as __typename.
        val fragments = Fragments.invoke(reader)
        CreatePlaylistAndAttachTrack(__typename = __typename, fragments = fragments)
      }

      fun Mapper(): ResponseFieldMapper<CreatePlaylistAndAttachTrack> = ResponseFieldMapper { reader ->
        CreatePlaylistAndAttachTrack.invoke(reader)
      }
    }

    /**
     * Holds the fragment spread as its own object; the playlist fields live in PlaylistFragment.
     */
    data class Fragments(
      val playlistFragment: PlaylistFragment
    ) {
      /**
       * writeFragment writes the fragment's fields inline rather than under a field name of their
       * own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(playlistFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If the reader yields no fragment, the !! throws, so a response object lacking the
          // fragment fails to parse.
          val playlistFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            PlaylistFragment.invoke(reader)
          }!!
          Fragments(playlistFragment = playlistFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Opaque identifier returned by operationId(); it is used as it stands.
     */
    const val OPERATION_ID: String = "6f6680b87a6d8c68485a367461858f71b73f03e041f27a1a691ca0afbb8100ef"

    /**
     * In the raw string, ${'$'} produces a literal dollar sign for the GraphQL variables,
     * trimMargin strips the | margins, and QueryDocumentMinifier collapses whitespace before the
     * text is sent. The document defines every fragment that PlaylistFragment reaches, directly or
     * through nested spreads, because GraphQL needs each used fragment defined in the same
     * request. The artwork aliases request fitInUrl at several sizes within one selection.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation CreatePlaylistAndAttachTrack(${'$'}playlist: CreatePlaylistInput!, ${'$'}trackId: String!) {
      |  createPlaylistAndAttachTrack(playlist: ${'$'}playlist, trackId: ${'$'}trackId) {
      |    __typename
      |    ...PlaylistFragment
      |  }
      |}
      |fragment PlaylistFragment on Playlist {
      |  __typename
      |  title
      |  created
      |  releaseDate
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
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |  featured
      |  activeCollaborations {
      |    __typename
      |    ...CollaborationFragment
      |  }
      |  socialInteractions(actions: [LIKE, REPOST, FOLLOW])
      |  shareUrl
      |  permissions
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
      |fragment CollaborationFragment on Collaboration {
      |  __typename
      |  collaboratorId
      |  confirmation
      |  created
      |  collaborationItem {
      |    __typename
      |    ...CollaborationItemFragment
      |  }
      |  guestCollaborator {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  id
      |  itemId
      |  mainCollaborator {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  profitShare
      |  publishingShare
      |  role
      |  status
      |  collaborationRole {
      |    __typename
      |    ...CollaborationRoleDtoFragment
      |  }
      |  v2Id
      |}
      |fragment CollaborationItemFragment on CollaborationItem {
      |  __typename
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  id
      |  memberId
      |  title
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
      |  }
      |  metadata {
      |    __typename
      |    ...MetadataFragment
      |  }
      |}
      |fragment CollaborationRoleDtoFragment on CollaborationRoleDto {
      |  __typename
      |  key
      |  verboseName
      |}
      """.trimMargin())

    /**
     * Operation name sent with the request. It must equal the name after mutation in
     * QUERY_DOCUMENT, since GraphQL selects the operation by that name.
     */
    val OPERATION_NAME: OperationName = object: OperationName {
      override fun name(): String = "CreatePlaylistAndAttachTrack"
    }
  }
}
