/*
 * Defines a GraphQL query that fetches one page of an album's assets, each carrying a track, and
 * converts the server's response into nested Kotlin objects and back. The four constructor values
 * feed the variables object, which writes them into the request body, and the field argument maps,
 * which refer to them by variable name. On parse, the library parser calls responseFieldMapper,
 * which builds Data; Data builds Album, Album builds Assets, and Assets reads the page fragment.
 * Each level reads its fields through its RESPONSE_FIELDS array, and each marshaller writes them
 * back through that same array.
 */
package com.galvoto.content.albums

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
import com.galvoto.fragment.PageAlbumAssetListFragment
import com.galvoto.type.CustomType
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the four constructor values take part in equals, hashCode and copy, because variables is
 * declared in the body; a copy with a new page builds its own variables from the new values.
 */
data class GetAlbumDetailsTracksQuery(
  val albumID: String,
  val page: Int,
  val size: Int,
  val filters: Any
) : Query<GetAlbumDetailsTracksQuery.Data, GetAlbumDetailsTracksQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed identifier held in the companion object, so every instance reports the same
   * id whatever its variables are.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is returned unchanged, so the query's data type and its wrapped result type are the same
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single variables object created with this instance, not a fresh one on each call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Every call returns a new mapper lambda, but each one delegates to Data.invoke, which is the
   * root of the reading chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * All other parse overloads end up here, and the library parser uses this query's field mapper
   * to build the Response.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer, so a ByteString is read through the same
   * BufferedSource path.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Overloads without an adapter argument use ScalarTypeAdapters.DEFAULT, so a custom scalar such
   * as filters is encoded only by whatever that default set provides.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for automatic persisted queries and true for including the document, so the full
   * query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets callers turn on persisted queries or leave out the document text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * album is nullable, so a response whose album field is null still produces a Data rather than
   * failing.
   */
  data class Data(
    val album: Album?
  ) : Operation.Data {
    // Writes album under the same ResponseField used to read it; a null album is written as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], album?.marshaller())
    }

    companion object {
      /**
       * The argument map marks id as a Variable named albumID, so anyone resolving this field
       * looks up the value from the query's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("album", "album", mapOf(
          "id" to mapOf(
          "kind" to "Variable",
          "variableName" to "albumID"
          )
          ), true, null)
      )

      /**
       * Reads the album object and hands the nested reader to Album.invoke; the library returns
       * null when the field is absent or null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val album = reader.readObject<Album>(RESPONSE_FIELDS[0]) { reader ->
          Album.invoke(reader)
        }
        return Data(album)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * __typename defaults to "Album" only when an instance is built in code; Album.invoke always
   * sets it from the response.
   */
  data class Album(
    val __typename: String = "Album",
    val assets: Assets?
  ) {
    /**
     * Writes __typename first and assets second, the same indices invoke uses when reading.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], assets?.marshaller())
    }

    companion object {
      /**
       * All three assets arguments point at variables of the same names, so page, size and filters
       * must all be present in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("assets", "assets", mapOf(
          "size" to mapOf(
          "kind" to "Variable",
          "variableName" to "size"
          ),
          "page" to mapOf(
          "kind" to "Variable",
          "variableName" to "page"
          ),
          "filters" to mapOf(
          "kind" to "Variable",
          "variableName" to "filters"
          )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Album {
        // __typename is declared non-null, so a response without it throws a NullPointerException
        // here instead of yielding an Album.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val assets = reader.readObject<Assets>(RESPONSE_FIELDS[1]) { reader ->
          Assets.invoke(reader)
        }
        return Album(__typename, assets)
      }

      fun Mapper(): ResponseFieldMapper<Album> = ResponseFieldMapper { reader ->
        Album.invoke(reader)
      }
    }
  }

  /**
   * fragments is non-null, so every Assets that is built holds a parsed page fragment.
   */
  data class Assets(
    val __typename: String = "Page_AlbumAsset",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer rather than as a nested object, because
      // the fragment's fields sit beside __typename in the response.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename through the first entry only; the second entry of RESPONSE_FIELDS is not
       * used in this method.
       */
      operator fun invoke(reader: ResponseReader): Assets {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is read from the same reader, since spread fragment fields share the assets
        // object rather than having a key of their own.
        val fragments = Fragments.invoke(reader)
        return Assets(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Assets> = ResponseFieldMapper { reader ->
        Assets.invoke(reader)
      }
    }

    /**
     * Wraps the page fragment, so callers reach the page fields through
     * fragments.pageAlbumAssetListFragment.
     */
    data class Fragments(
      val pageAlbumAssetListFragment: PageAlbumAssetListFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageAlbumAssetListFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The result is forced non-null, so if the reader returns null for this fragment,
          // building Assets fails with a NullPointerException.
          val pageAlbumAssetListFragment =
              reader.readFragment<PageAlbumAssetListFragment>(RESPONSE_FIELDS[0]) { reader ->
            PageAlbumAssetListFragment.invoke(reader)
          }!!
          return Fragments(pageAlbumAssetListFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to the request composer; its value is used as given.
     */
    const val OPERATION_ID: String =
        "b44671d3380dd4a341ef641d32940a2dc346460cba4c28e585e30b93ec9769a3"

    /**
     * trimMargin removes everything up to each leading bar, each ${'$'} inserts a literal dollar
     * sign for a GraphQL variable, and the result is minified once, when the companion object is
     * first loaded.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetAlbumDetailsTracks(${'$'}albumID: String!, ${'$'}page: Int!, ${'$'}size: Int!, ${'$'}filters: Map_String_StringScalar!) {
        |  album(id: ${'$'}albumID) {
        |    __typename
        |    assets(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters) {
        |      __typename
        |      ...PageAlbumAssetListFragment
        |    }
        |  }
        |}
        |fragment PageAlbumAssetListFragment on Page_AlbumAsset {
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
        |    ...AlbumAssetListFragment
        |  }
        |}
        |fragment AlbumAssetListFragment on AlbumAsset {
        |  __typename
        |  track {
        |    __typename
        |    ...TrackFragment
        |  }
        |}
        |fragment TrackFragment on Track {
        |  __typename
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  bundle {
        |    __typename
        |    hls {
        |      __typename
        |      duration
        |    }
        |  }
        |  v2Id
        |  id
        |  title
        |  price
        |  profile {
        |    __typename
        |    ...ProfileFragment
        |  }
        |  description
        |  category
        |  featured
        |  exclusiveOnly
        |  activities {
        |    __typename
        |    ...ActivitiesFragment
        |  }
        |  releaseDate
        |  metadata {
        |    __typename
        |    ...MetadataFragment
        |  }
        |  shareUrl
        |  streamUrl
        |  visibility
        |  activeCollaborations {
        |    __typename
        |    ...CollaborationFragment
        |  }
        |  socialInteractions(actions: [LIKE, REPOST, FOLLOW])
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
     * The name returned here must match the query name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAlbumDetailsTracks"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call in the order albumID, page, size, filters; for example ("a1",
    // 2, 20, f) yields albumID=a1, page=2, size=20, filters=f.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("albumID", albumID)
      put("page", page)
      put("size", size)
      put("filters", filters)
    }

    // albumID, page and size are written with built-in writers, while filters needs a custom type
    // because it is typed Any.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("albumID", albumID)
      writer.writeInt("page", page)
      writer.writeInt("size", size)
      // Serializing filters relies on the ScalarTypeAdapters in use having an adapter for
      // CustomType.MAP_STRING_STRINGSCALAR.
      writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters)
    }
  }
}
