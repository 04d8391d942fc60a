/*
 * Describes a GraphQL query that fetches one page of assets from an album in the member's
 * inventory, and turns the JSON response back into nested Kotlin objects. The query object holds
 * the three input values, exposes them as variables, and hands itself to Apollo's request composer
 * and response parser. On parse, Data reads member, Member reads inventory, Inventory reads album,
 * Album reads assets, and Assets reads PageAlbumAssetFragment from that same JSON object. Each
 * level's marshaller writes the same fields back. Each level keeps its fields in a private
 * RESPONSE_FIELDS array addressed by position, so the reader and the marshaller must use matching
 * indices.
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
import com.galvoto.fragment.PageAlbumAssetFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Uses Data as both the parsed and the wrapped result type, with the generic Operation.Variables.
 * As a data class, its equals and hashCode come only from albumID, page and size, so two queries
 * with equal inputs compare equal. Page and size are passed on without any range check.
 */
data class GetAlbumAssetsQuery(
  val albumID: String,
  val page: Int,
  val size: Int
) : Query<GetAlbumAssetsQuery.Data, GetAlbumAssetsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both type parameters, so wrapping returns its input unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Mapper Apollo uses to build the root Data from a ResponseReader; it delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Hands the raw JSON body to SimpleOperationResponseParser, which uses this query's field mapper
   * and the given scalar adapters; read and JSON errors surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so parse(ByteString)
   * passes through three overloads before it reaches the parser.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries = false and withQueryDocument = true, in the parameter order of the
   * three-argument overload below, so the body carries the full minified document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers choose both flags; the two overloads above are this call with the flags fixed.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call, for example GetAlbumAssetsQuery("x", 2, 25) gives
    // {albumID=x, page=2, size=25}. The keys must match the $-names in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result.put("albumID", albumID)
      result.put("page", page)
      result.put("size", size)
      return result
    }

    // Writes albumID as a string and page and size as ints, matching the String!, Int! and Int!
    // declarations of the operation.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("albumID", albumID)
      it.writeInt("page", page)
      it.writeInt("size", size)
    }
  }

  /**
   * Root of the response. Member is nullable, so a null member yields Data(member = null) rather
   * than an error.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    /**
     * A null member is written as null under the member key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { 
      it.writeObject(RESPONSE_FIELDS[0], this@Data.member?.marshaller())
    }

    companion object {
      /**
       * Has only one field; index 0 is member in both invoke and the marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = with(reader) {
        val member = readObject<Member>(RESPONSE_FIELDS[0]) { Member(it) }
        Data(
          member = member
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * __typename defaults to "Member", but after a read it holds whatever the response sent.
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { 
      it.writeString(RESPONSE_FIELDS[0], this@Member.__typename)
      it.writeObject(RESPONSE_FIELDS[1], this@Member.inventory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member = with(reader) {
        // __typename is declared non-null, so a null value makes the !! throw
        // NullPointerException, which aborts parsing of the whole response; the same holds at each
        // level below.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val inventory = readObject<Inventory>(RESPONSE_FIELDS[1]) { Inventory(it) }
        Member(
          __typename = __typename,
          inventory = inventory
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { Member(it) }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val album: Album?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { 
      it.writeString(RESPONSE_FIELDS[0], this@Inventory.__typename)
      it.writeObject(RESPONSE_FIELDS[1], this@Inventory.album?.marshaller())
    }

    companion object {
      /**
       * The album field carries an argument map that binds its id argument to the albumID
       * variable, mirroring album(id: $albumID) in the document. Apollo resolves it against this
       * operation's variables, so the field's key includes the albumID value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("album", "album",
              mapOf<String, Any>(
              "id" to mapOf(
                "kind" to "Variable", 
                "variableName" to "albumID"
              )
            ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Inventory = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val album = readObject<Album>(RESPONSE_FIELDS[1]) { Album(it) }
        Inventory(
          __typename = __typename,
          album = album
        )
      }

      fun Mapper(): ResponseFieldMapper<Inventory> = ResponseFieldMapper { Inventory(it) }
    }
  }

  /**
   * Wraps the paged asset list; assets is nullable, and a null value is kept as null.
   */
  data class Album(
    val __typename: String = "Album",
    val assets: Assets?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { 
      it.writeString(RESPONSE_FIELDS[0], this@Album.__typename)
      it.writeObject(RESPONSE_FIELDS[1], this@Album.assets?.marshaller())
    }

    companion object {
      /**
       * assets takes both size and page from the variables; the map lists size before page, as in
       * the document's assets(size: $size, page: $page).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("assets", "assets",
              mapOf<String, Any>(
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

      operator fun invoke(reader: ResponseReader): Album = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val assets = readObject<Assets>(RESPONSE_FIELDS[1]) { Assets(it) }
        Album(
          __typename = __typename,
          assets = assets
        )
      }

      fun Mapper(): ResponseFieldMapper<Album> = ResponseFieldMapper { Album(it) }
    }
  }

  /**
   * Unlike the parent levels, fragments is non-null, and its content is read from this same JSON
   * object rather than from a nested one.
   */
  data class Assets(
    val __typename: String = "Page_AlbumAsset",
    val fragments: Fragments
  ) {
    /**
     * Writes the fragment's fields straight into this object after __typename, not under a child
     * key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { 
      it.writeString(RESPONSE_FIELDS[0], this@Assets.__typename)
      this@Assets.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads only RESPONSE_FIELDS[0] here; the page fields come through Fragments.
       */
      operator fun invoke(reader: ResponseReader): Assets = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so Fragments reads the siblings of __typename.
        val fragments = Fragments(this)
        Assets(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Assets> = ResponseFieldMapper { Assets(it) }
    }

    /**
     * Holds the one fragment spread on Page_AlbumAsset. Adding a spread to the document needs a
     * matching property, read step and marshaller step here.
     */
    data class Fragments(
      val pageAlbumAssetFragment: PageAlbumAssetFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(this@Fragments.pageAlbumAssetFragment.marshaller())
        }
      }

      companion object {
        /**
         * Declares a fragment field that lists no conditions, so nothing filters the read by
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename", 
            "__typename",
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
          // readFragment may return null; the !! turns that into a NullPointerException, because
          // Fragments requires the page fragment.
          val pageAlbumAssetFragment = readFragment<PageAlbumAssetFragment>(RESPONSE_FIELDS[0]) { 
            PageAlbumAssetFragment(it)
          }!!

          Fragments(
            pageAlbumAssetFragment = pageAlbumAssetFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). It is not computed from QUERY_DOCUMENT here, so
     * editing the document leaves this value unchanged.
     */
    const val OPERATION_ID: String = "bad253ee9b1aa47c2a7c3f898168676db1760708ce442d42348b18e4ead2f161"

    /**
     * Computed once, when the companion is initialized: the operation followed by every fragment
     * it uses, directly or through other fragments, then minified to shrink whitespace. Each
     * ...Fragment spread in the text needs its definition appended here, and this whole string is
     * sent when withQueryDocument is true.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query GetAlbumAssets(\$albumID: String!, \$page: Int!, \$size: Int!) {\n  member {\n    __typename\n    inventory {\n      __typename\n      album(id: \$albumID) {\n        __typename\n        assets(size: \$size, page: \$page) {\n          __typename\n          ...PageAlbumAssetFragment\n        }\n      }\n    }\n  }\n}\n" +
          "fragment PageAlbumAssetFragment on Page_AlbumAsset {\n  __typename\n  content {\n    __typename\n    ...AlbumAssetFragment\n  }\n  first\n  last\n  number\n  numberOfElements\n  size\n  totalElements\n  totalPages\n}\n" +
          "fragment AlbumAssetFragment on AlbumAsset {\n  __typename\n  id\n  track {\n    __typename\n    ...TrackReviewFragment\n  }\n}\n" +
          "fragment TrackReviewFragment on Track {\n  __typename\n  id\n  v2Id\n  title\n  artwork {\n    __typename\n    ...ArtworkFragment\n  }\n  profile {\n    __typename\n    ...ProfileFragment\n  }\n  streamUrl\n  shareUrl\n  visibility\n  featured\n  metadata {\n    __typename\n    ...MetadataFragment\n  }\n  bundle {\n    __typename\n    ...TrackBundleFragment\n  }\n  created\n  releaseDate\n  status\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\n" +
          "fragment ArtworkFragment on Image {\n  __typename\n  small: fitInUrl(width: 240, height: 240)\n  medium: fitInUrl(width: 400, height: 400)\n  large: fitInUrl(width: 800, height: 800)\n  extraLarge: fitInUrl(width: 1200, height: 1200)\n  keepAspectRatio: fitInUrl(width: 1200)\n  assetId\n  contentType\n  name\n  size\n  width\n  height\n}\n" +
          "fragment ProfileFragment on Profile {\n  __typename\n  memberId\n  v2Id\n  avatar {\n    __typename\n    ...ArtworkFragment\n  }\n  displayName\n  username\n  location\n  bio\n  badges\n  socialLinks {\n    __typename\n    ...SocialLinkFragment\n  }\n  socialInteractions(actions: [FOLLOW])\n  activities {\n    __typename\n    ...ActivitiesFragment\n  }\n}\n" +
          "fragment SocialLinkFragment on SocialLink {\n  __typename\n  profileName\n  link\n  network\n  friendlyName\n}\n" +
          "fragment ActivitiesFragment on Activities {\n  __typename\n  comment\n  follow\n  itemId\n  like\n  play\n  purchase\n  rePost\n  sale\n}\n" +
          "fragment MetadataFragment on Metadata {\n  __typename\n  tags\n  bpm\n  free\n  offerOnly\n  exclusive\n  itemCount\n  keyNote {\n    __typename\n    ...StringPairFragment\n  }\n  genres {\n    __typename\n    ...StringPairFragment\n  }\n  moods {\n    __typename\n    ...StringPairFragment\n  }\n  vocalGender {\n    __typename\n    ...StringPairFragment\n  }\n  moodValence {\n    __typename\n    ...StringPairFragment\n  }\n  instruments {\n    __typename\n    ...StringPairFragment\n  }\n  vocalPresence {\n    __typename\n    ...StringPairFragment\n  }\n  energy {\n    __typename\n    ...StringPairFragment\n  }\n}\n" +
          "fragment StringPairFragment on Pair {\n  __typename\n  key\n  value\n}\n" +
          "fragment TrackBundleFragment on TrackBundle {\n  __typename\n  progress\n  error\n  hls {\n    __typename\n    ...AudioFragment\n  }\n  stream {\n    __typename\n    ...AudioFragment\n  }\n}\n" +
          "fragment AudioFragment on Audio {\n  __typename\n  assetId\n  name\n  url\n  size\n  type\n  contentType\n  duration\n  extension\n}"
        )

    /**
     * Its name matches the GetAlbumAssets label in the document's query line.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "GetAlbumAssets"
    }
  }
}
