/*
 * Requests one playlist by its id over GraphQL through Apollo and turns the JSON response into
 * typed Kotlin objects. The query object holds the id, exposes it as the single operation
 * variable, and supplies the document text, name and id used to build the request body. Parsing
 * goes from the parse overloads into SimpleOperationResponseParser, which calls
 * responseFieldMapper, then Data.invoke, Playlist.invoke and Fragments.invoke in turn, ending in
 * PlaylistFragment. Each nested type also has a marshaller that writes the same fields back out in
 * the same order in which they are read.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PlaylistFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the only input, and every request built from this object sends it as the GraphQL
 * variable of the same name; the query document declares it String!, so it must not be null.
 */
data class GetPlaylistQuery(
  public val id: String
) : Query<GetPlaylistQuery.Data, GetPlaylistQuery.Data, Operation.Variables> {
  public override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
    }

    // A fresh map is built on each call, so callers that change it do not affect later calls.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The parser hands this mapper the reader that is positioned at the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * The data type and the wrapped type are the same, so the parsed data is passed through as it
   * is.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an in-memory Buffer so the source-based overload can do the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT, which covers only the
   * built-in scalar types.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns off automatic persisted queries; only the scalar adapters
   * can be chosen here.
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
   * The only overload that lets the caller choose persisted-query mode, for example sending the
   * operation id with withQueryDocument set to false.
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

  data class Data(
    val playlist: Playlist?
  ) : Operation.Data {
    // A null playlist is written as a null object, which matches the optional field declared
    // below.
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0],
          playlist?.marshaller())
    }

    public companion object {
      /**
       * The playlist field takes an argument named id whose value is the id variable, and the true
       * flag marks it optional, so a missing playlist reads as null rather than failing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject(
              "playlist",
                "playlist", mapOf<String, Any>(
                  "id" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "id"
                  )
                ), true, null)
      )

      /**
       * readObject calls the block only when the playlist value is present, so Data.playlist is
       * null whenever the server returns null.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        return Data(
            playlist = reader.readObject<Playlist>(RESPONSE_FIELDS[0])  {
              Playlist.invoke(it)
            }
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  data class Playlist(
    val __typename: String = "Playlist",
    val fragments: Fragments
  ) {
    /**
     * The type name is written first and the fragment fields after it, in the same order
     * Playlist.invoke reads them.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the PlaylistFragment fields that are read from the same JSON object as the playlist,
     * not from a nested object.
     */
    data class Fragments(
      val playlistFragment: PlaylistFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(playlistFragment.marshaller())
      }

      public companion object {
        /**
         * The fragment is keyed on __typename; the reader uses that key to match the fragment, and
         * its fields are read from the enclosing playlist object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException, so parsing fails
         * instead of building a Playlist with no fragment data.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              playlistFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                PlaylistFragment.invoke(reader)
              }!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is required, so a response without it fails at the !! with a
       * NullPointerException. Fragments then reads from the same reader and JSON object.
       */
      public operator fun invoke(reader: ResponseReader): Playlist {
        return Playlist(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      public fun Mapper(): ResponseFieldMapper<Playlist> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  public companion object {
    /**
     * Sent in place of or alongside the query text when the request body is built with persisted
     * queries enabled.
     */
    public const val OPERATION_ID: String =
        "3ab0b86fad6aa6472f0fbc0ed28330baa6fc0a079ea2a74135c0a2770f8cacd3"

    public val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name inside QUERY_DOCUMENT, getPlaylist, so the server can find
      // the operation in the document.
      override fun name(): String = "getPlaylist"
    }

    /**
     * The ${'$'} pieces give a literal dollar sign in the Kotlin string. Every fragment the query
     * refers to, including nested ones, is defined here so the server receives a complete
     * document; the text is minified once, when the companion is initialised.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getPlaylist(${'$'}id: String!) {\n  playlist(id: ${'$'}id) {\n    __typename\n    ...PlaylistFragment\n  }\n}\nfragment PlaylistFragment on Playlist {\n  __typename\n  title\n  created\n  releaseDate\n  description\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  v2Id\n  id\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n  featured\n  activeCollaborations {\n    __typename\n    ...CollaborationFragment\n  }\n  socialInteractions(actions: [LIKE, REPOST, FOLLOW])\n  shareUrl\n  permissions\n}\nfragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\nfragment MetadataFragment on Metadata {\n  __typename\n  tags\n  bpm\n  free\n  offerOnly\n  exclusive\n  itemCount\n  keyNote {\n    __typename\n    ...StringPairFragment\n  }\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGender {\n    __typename\n    ...StringPairFragment\n  }\n  moodValence {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresence {\n    __typename\n    ...StringPairFragment\n  }\n  energy {\n    __typename\n    ...StringPairFragment\n  }\n}\nfragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}\nfragment ProfileFragment on Profile {\n  __typename\n  memberId\n  v2Id\n  avatar {\n    __typename\n    ...ArtworkFragment\n  }\n  displayName\n  username\n  location\n  bio\n  badges\n  socialLinks {\n    __typename\n    ...SocialLinkFragment\n  }\n  socialInteractions(actions: [FOLLOW])\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\nfragment SocialLinkFragment on SocialLink {\n  __typename\n  profileName\n  link\n  network\n  friendlyName\n}\nfragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}\nfragment CollaborationFragment on Collaboration {\n  __typename\n  collaboratorId\n  confirmation\n  created\n  collaborationItem {\n    __typename\n    ...CollaborationItemFragment\n  }\n  guestCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  id\n  itemId\n  mainCollaborator {\n    __typename\n    ...ProfileFragment\n  }\n  profitShare\n  publishingShare\n  role\n  status\n  collaborationRole {\n    __typename\n    ...CollaborationRoleDtoFragment\n  }\n  v2Id\n}\nfragment CollaborationItemFragment on CollaborationItem {\n  __typename\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  id\n  memberId\n  title\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n}\nfragment CollaborationRoleDtoFragment on CollaborationRoleDto {\n  __typename\n  key\n  verboseName\n}"
    )
  }
}
