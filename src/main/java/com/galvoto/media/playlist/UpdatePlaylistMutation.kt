/*
 * Defines a GraphQL mutation for Apollo's Kotlin runtime that sends a playlist id and an
 * UpdatePlaylistInput, then reads back the updated playlist. composeRequestBody builds the request
 * from QUERY_DOCUMENT and from the values that the variables marshaller writes. parse feeds the
 * server reply through responseFieldMapper into a chain of readers: Data reads the nullable
 * updatePlaylist object, UpdatePlaylist reads __typename, and Fragments hands the remaining fields
 * to PlaylistFragment. The nested marshaller methods walk the same chain in reverse to write a
 * parsed result back out, and no member holds mutable state.
 */
package com.galvoto.media.playlist

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.galvoto.fragment.PlaylistFragment
import com.galvoto.type.UpdatePlaylistInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the two constructor properties take part in the generated equals, hashCode and copy, so two
 * mutations with the same id and input compare equal.
 */
data class UpdatePlaylistMutation(
  public val playlistId: String,
  public val playlist: UpdatePlaylistInput,
) : Mutation<UpdatePlaylistMutation.Data, UpdatePlaylistMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any> {
      // Each call builds a new map; both values are non-null Kotlin properties, which the
      // Map<String, Any> type needs.
      val result = mutableMapOf<String, Any>()
      result["playlistId"] = this@UpdatePlaylistMutation.playlistId
      result["playlist"] = this@UpdatePlaylistMutation.playlist
      return result
    }

    public override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        public override fun marshal(writer: InputFieldWriter) {
          // The key names written here must match the $playlistId and $playlist variables declared
          // in QUERY_DOCUMENT.
          writer.writeString("playlistId", this@UpdatePlaylistMutation.playlistId)
          // The input object writes its own nested fields through its marshaller, so this class
          // does not need to know what UpdatePlaylistInput contains.
          writer.writeObject("playlist", this@UpdatePlaylistMutation.playlist.marshaller())
        }
      }
    }
  }

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * The parse overloads use this mapper to turn the reader positioned on the data object into a
   * Data via its companion invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { responseReader ->
    Data (responseReader)
  }

  /**
   * The other three parse overloads all end up in this one, so it is the only place where the
   * response parser is called.
   */
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a new okio Buffer so that bytes follow the same BufferedSource path
   * as a stream.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full document
   * text along with the variables.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This overload lets the caller set both flags, for example to leave the document text out of
   * the body.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped type parameter, so the value is passed through
   * unchanged.
   */
  public override fun wrapData(`data`: Data?): Data? = `data`

  public data class Data(
    public val updatePlaylist: UpdatePlaylist?,
  ) : Operation.Data {
    /**
     * A null updatePlaylist passes a null marshaller, so the field is written as null rather than
     * left out.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this.updatePlaylist?.marshaller())
    }

    public companion object {
      /**
       * The argument map ties the field's id argument to the playlistId variable and its playlist
       * argument to playlist, matching updatePlaylist(id: $playlistId, playlist: $playlist) in the
       * document. The true flag marks the field optional, which is why updatePlaylist is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updatePlaylist", "updatePlaylist", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
              "kind" to "Variable",
            "variableName" to "playlistId"
          ),
          "playlist" to mapOf<String, Any>(
              "kind" to "Variable",
            "variableName" to "playlist"
          )
        ), true, null)
      )

      /**
       * The block that builds UpdatePlaylist runs only when the response holds an object for this
       * field; a null field leaves updatePlaylist null.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
          updatePlaylist = reader.readObject<UpdatePlaylist>(RESPONSE_FIELDS[0]) { reader ->
          UpdatePlaylist(reader)
        }
      )

      /**
       * Gives the same result as the outer responseFieldMapper, for callers that start from Data
       * directly.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader ->
          Data (reader)
      }
    }
  }

  /**
   * The "Playlist" default applies only when this is built in code; parsing always takes
   * __typename from the response.
   */
  public data class UpdatePlaylist(
    public val __typename: String = "Playlist",
    public val fragments: Fragments,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment writes into the same writer, so its fields appear beside __typename at the
        // same level instead of under a nested key.
        this.fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! throws a NullPointerException when __typename is missing or null. Fragments then
       * reads from the same reader, which is why the fragment fields sit at this object's level.
       */
      public operator fun invoke(reader: ResponseReader): UpdatePlaylist {
        return UpdatePlaylist(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      public fun Mapper(): ResponseFieldMapper<UpdatePlaylist> = ResponseFieldMapper<UpdatePlaylist>
          { reader ->
        UpdatePlaylist(reader)
      }
    }

    public data class Fragments(
      public val playlistFragment: PlaylistFragment,
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.playlistFragment.marshaller())
      }

      public companion object {
        /**
         * The fragment entry is keyed on __typename, the same field the document lists before
         * ...PlaylistFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws when readFragment returns null, so a playlist whose fragment cannot be
          // read fails the whole parse instead of giving a partial object.
          return Fragments(
            playlistFragment = reader.readFragment<PlaylistFragment>(RESPONSE_FIELDS[0]) { reader ->
            PlaylistFragment(reader)
          }!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
            reader ->
          Fragments(reader)
        }
      }
    }
  }

  public companion object {
    /**
     * operationId() returns this value as is; the code here never computes or checks it.
     */
    public const val OPERATION_ID: String = "e21279e61901eae47c4a4b8cc81e8a218200d5009eb3cb302821aeddcb24e78b"

    /**
     * trimMargin drops each line up to its leading |. The ${'$'} template yields a literal dollar
     * sign inside the raw string, so "|  updatePlaylist(id: ${'$'}playlistId" becomes
     * "updatePlaylist(id: $playlistId", and minify then squeezes the whitespace. GraphQL lets one
     * field be asked for with different arguments only under distinct aliases, so fitInUrl appears
     * five times as small, medium, large, extraLarge and keepAspectRatio.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation updatePlaylist(${'$'}playlistId: String!, ${'$'}playlist: UpdatePlaylistInput!) {
      |  updatePlaylist(id: ${'$'}playlistId, playlist: ${'$'}playlist) {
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
      """.trimMargin()
    )

    /**
     * name() returns updatePlaylist, the same name as the mutation declared at the top of
     * QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "updatePlaylist"
    }
  }
}
