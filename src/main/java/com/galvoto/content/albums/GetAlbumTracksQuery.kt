/*
 * Describes one GraphQL query that fetches a page of an album's tracks for the current member, and
 * turns the server's JSON reply into a tree of Kotlin data classes. The four constructor values
 * feed the variables object, which lists them as a map and also writes them into the request body;
 * composeRequestBody pairs them with the minified query text. On the way back, parse hands the
 * reply to Apollo's parser, which calls responseFieldMapper. Each level's invoke then reads its
 * own fields and builds the next level down, from Data to Member to Inventory to Album to Tracks,
 * ending in PageTrackFragment. Each level's marshaller runs that path in reverse, writing the same
 * fields through the same RESPONSE_FIELDS arrays.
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
import com.galvoto.fragment.PageTrackFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because this is a data class, two instances with the same id, page, size and query are equal and
 * hash alike; the variables field below is not a constructor property, so it takes no part in
 * that. page and size go to the server as given, with no range check here.
 */
data class GetAlbumTracksQuery(
  val id: String,
  val page: Int,
  val size: Int,
  val query: String
) : Query<GetAlbumTracksQuery.Data, GetAlbumTracksQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // mutableMapOf gives a LinkedHashMap, so the map iterates in the order the entries are put:
      // id, page, size, query.
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      result["page"] = page
      result["size"] = size
      result["query"] = query
      return result
    }

    // Writes the variables as typed values, Strings for id and query and Ints for page and size,
    // in the same order as valueMap; the names match the $id, $page, $size and $query declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
      writer.writeInt("page", page)
      writer.writeInt("size", size)
      writer.writeString("query", query)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for reading a reply: the parser calls this mapper with a reader on the data
   * object, and Data(reader) reads member and everything below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }

  /**
   * The other parse overloads all end here; this one passes the query itself to Apollo's parser so
   * that it can use responseFieldMapper and the given scalar adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, and reuses the overload
   * above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the overloads that take adapters, with ScalarTypeAdapters.DEFAULT filled in.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both fixed overloads send the full query text and leave automatic persisted queries off.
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
   * Lets the caller choose whether the body includes QUERY_DOCUMENT and whether automatic
   * persisted queries are used.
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
   * A fixed constant; nothing here recomputes it from QUERY_DOCUMENT, so editing the document
   * leaves it unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so no conversion is needed and null
   * passes straight through.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Top object under data. It takes no arguments, and its only child, inventory, is optional, so a
   * missing inventory stays null rather than failing the read.
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    /**
     * Writes __typename and then inventory; a null inventory writes a null object, while a present
     * one supplies its own marshaller, so the nesting repeats level by level.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
    }

    companion object {
      /**
       * Entries are used by position in both invoke and marshaller, so the order here must stay
       * __typename, then inventory.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "inventory",
          fieldName = "inventory",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Member {
        // __typename is declared non-optional, and !! throws a NullPointerException if the reader
        // yields null for it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Member(
          __typename = __typename,
          inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
            Inventory(reader)
          }
        )
      }

      /**
       * Backtick-named factory that returns a mapper delegating to invoke, for callers that need a
       * ResponseFieldMapper rather than a function.
       */
      fun `Mapper`(): ResponseFieldMapper<Member> = ResponseFieldMapper { responseReader ->
          Member(responseReader)
        }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val album: Album?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], album?.marshaller())
    }

    companion object {
      /**
       * The album entry's argument map binds album's id argument to the operation variable named
       * id, marked by kind Variable, rather than to a literal value. This matches album(id: $id)
       * in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "album",
          fieldName = "album",
          arguments = mapOf(
                  "id" to mapOf(         
            "kind" to "Variable",         
            "variableName" to "id"         
          )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the two fields in RESPONSE_FIELDS order; album comes back null when the reply has
       * none.
       */
      operator fun invoke(reader: ResponseReader): Inventory {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Inventory(
          __typename = __typename,
          album = reader.readObject<Album>(RESPONSE_FIELDS[1]) { reader ->
            Album(reader)
          }
        )
      }

      fun `Mapper`(): ResponseFieldMapper<Inventory> = ResponseFieldMapper { responseReader ->
          Inventory(responseReader)
        }
    }
  }

  data class Album(
    val __typename: String = "Album",
    val tracks: Tracks?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], tracks?.marshaller())
    }

    companion object {
      /**
       * tracks takes three variable-bound arguments, size, page and query, in the same order as
       * tracks(size:, page:, query:) in QUERY_DOCUMENT; each variableName must match a key of
       * valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "tracks",
          fieldName = "tracks",
          arguments = mapOf(
                  "size" to mapOf(         
            "kind" to "Variable",         
            "variableName" to "size"         
          ),
                  "page" to mapOf(         
            "kind" to "Variable",         
            "variableName" to "page"         
          ),
                  "query" to mapOf(         
            "kind" to "Variable",         
            "variableName" to "query"         
          )
          ),
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Album {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Album(
          __typename = __typename,
          tracks = reader.readObject<Tracks>(RESPONSE_FIELDS[1]) { reader ->
            Tracks(reader)
          }
        )
      }

      fun `Mapper`(): ResponseFieldMapper<Album> = ResponseFieldMapper { responseReader ->
          Album(responseReader)
        }
    }
  }

  /**
   * The default __typename matches the type condition of PageTrackFragment. fragments is non-null,
   * so a tracks object that does not yield that fragment fails to read.
   */
  data class Tracks(
    val __typename: String = "Page_Track",
    val fragments: Fragments
  ) {
    /**
     * Fragment fields are written into the same writer after __typename, not as a nested object,
     * mirroring how invoke reads them from the same reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Tracks {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments gets the same reader as this object, because the fragment's fields sit next to
        // __typename in one JSON object rather than under a key of their own.
        val fragments = Fragments(reader)
        return Tracks(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun `Mapper`(): ResponseFieldMapper<Tracks> = ResponseFieldMapper { responseReader ->
          Tracks(responseReader)
        }
    }

    /**
     * Holds the ...PageTrackFragment spread in typed form; it is the only fragment the tracks
     * selection spreads.
     */
    data class Fragments(
      val pageTrackFragment: PageTrackFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val __pageTrackFragment = pageTrackFragment.marshaller()
        // writeFragment hands the fragment's own marshaller to the writer, so its fields land in
        // the current object.
        writer.writeFragment(__pageTrackFragment)
      }

      companion object {
        /**
         * conditions is null, so no type condition is attached to this fragment read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so a Tracks never
          // holds a missing PageTrackFragment.
          val pageTrackFragment = reader.readFragment<PageTrackFragment>(RESPONSE_FIELDS[0]) { reader       
            ->
            PageTrackFragment(reader)
          }!!
          return Fragments(
            pageTrackFragment = pageTrackFragment
          )
        }

        fun `Mapper`(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            Fragments(responseReader)
          }
      }
    }
  }

  /**
   * Root of the result. member is optional, so a reply whose member is null parses to Data(null)
   * instead of failing.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    /**
     * Starts the write-back chain that each nested marshaller continues.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "member",
          fieldName = "member",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member(reader)
        }
      )

      fun `Mapper`(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data(responseReader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f9d5c2663f5c0e84d80c2b77aa21287b561b9062e4e309f89e5b4ce2c769e687"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin
     * template. trimMargin strips everything up to each leading |, and the minifier then compacts
     * the text. Every fragment reachable from PageTrackFragment is defined here, because GraphQL
     * requires a spread fragment to be defined in the same document. ArtworkFragment asks for
     * fitInUrl five times under aliases from small to keepAspectRatio, each with its own size
     * arguments, so one Image yields several URLs.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetAlbumTracks(${'$'}id: String!, ${'$'}page: Int!, ${'$'}size: Int!, ${'$'}query: String!) {
      |  member {
      |    __typename
      |    inventory {
      |      __typename
      |      album(id: ${'$'}id) {
      |        __typename
      |        tracks(size: ${'$'}size, page: ${'$'}page, query: ${'$'}query) {
      |          __typename
      |          ...PageTrackFragment
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment PageTrackFragment on Page_Track {
      |  __typename
      |  content {
      |    __typename
      |    ...TrackReviewFragment
      |  }
      |  first
      |  last
      |  number
      |  numberOfElements
      |  size
      |  totalElements
      |  totalPages
      |}
      |fragment TrackReviewFragment on Track {
      |  __typename
      |  id
      |  v2Id
      |  title
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  profile {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  streamUrl
      |  shareUrl
      |  visibility
      |  featured
      |  metadata {
      |    __typename
      |    ...MetadataFragment
      |  }
      |  bundle {
      |    __typename
      |    ...TrackBundleFragment
      |  }
      |  created
      |  releaseDate
      |  status
      |  activities {
      |    __typename
      |    ...ActivitiesFragment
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
      |fragment TrackBundleFragment on TrackBundle {
      |  __typename
      |  progress
      |  error
      |  hls {
      |    __typename
      |    ...AudioFragment
      |  }
      |  stream {
      |    __typename
      |    ...AudioFragment
      |  }
      |}
      |fragment AudioFragment on Audio {
      |  __typename
      |  assetId
      |  name
      |  url
      |  size
      |  type
      |  contentType
      |  duration
      |  extension
      |}
      """.trimMargin()
    )

    /**
     * Returns GetAlbumTracks, the same name that follows the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAlbumTracks"
    }
  }
}
