/*
 * Describes one paged GraphQL query for the member's inventory tracks and converts between its
 * JSON response and nested Kotlin objects. The page and size constructor values become the
 * operation variables, which the tracks field refers to by name, and request bodies are built from
 * the minified document text held in the companion object. Responses are read top-down: Data reads
 * Member, Member reads Inventory, Inventory reads Tracks, and Tracks hands the same reader to its
 * Fragments holder, which delegates the page contents to PageRsTracksFragment. Each level's
 * marshaller walks the same chain back to write the objects out.
 */
package com.galvoto.rightsscan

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
import com.galvoto.fragment.PageRsTracksFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing come only from page and size, because the variables object is declared in
 * the body rather than the constructor, so two queries for the same page and size compare equal.
 */
data class GetRightsScanTracksQuery(
  val page: Int,
  val size: Int
) : Query<GetRightsScanTracksQuery.Data, GetRightsScanTracksQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("page", page)
        // Inside apply the receiver is the map, whose own size property would shadow the query's.
        // The qualified this picks the query's value, so page 2 and size 20 give {page=2, size=20}
        // rather than size=1, the map's entry count at that moment.
        put("size", this@GetRightsScanTracksQuery.size)
      }

      // Writes the same two values as valueMap, as ints under the names the document declares as
      // $page and $size.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        it.writeInt("page", page)
        it.writeInt("size", size)
      }
    }

  override fun variables(): Operation.Variables = variables

  /**
   * Reading starts at the root Data object, and Data.Mapper in the companion builds the same
   * mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * No conversion is needed because the query's data type and wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT)

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * ByteString input is copied into a fresh okio Buffer and sent through the BufferedSource path,
   * so every parse overload ends in SimpleOperationResponseParser with this query's mappers.
   */
  override fun parse(byteString: ByteString): Response<Data> =
    parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Defaults to a request that carries the full document text and no automatic persisted query
   * flag, using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Passes the caller's persisted-query and document flags straight through, while the other two
   * overloads fix them to false and true.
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
   * Root of the response, and member is nullable, so an absent or null member yields Data(member =
   * null) instead of failing.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // member?.marshaller() passes null when member is absent, so the field is written as null.
      it.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        member = reader.readObject<Member>(RESPONSE_FIELDS[0], Member.Companion::invoke)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      /**
       * __typename is declared non-null and forced with !!, so a response missing it throws
       * NullPointerException here, while inventory may be null.
       */
      operator fun invoke(reader: ResponseReader): Member = Member(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1], Inventory.Companion::invoke)
      )

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper { Member(it) }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val tracks: Tracks?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], tracks?.marshaller())
    }

    companion object {
      /**
       * The tracks field holds its arguments as variable references, not values. The names size
       * and page must match the keys that valueMap supplies so the field's arguments resolve to
       * this query's numbers.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("tracks", "tracks", mapOf<String, Any>(
          "size" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "size"
                      ),
          "page" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "page"
                      )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Inventory = Inventory(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        tracks = reader.readObject<Tracks>(RESPONSE_FIELDS[1], Tracks.Companion::invoke)
      )

      fun Mapper(): ResponseFieldMapper<Inventory> = ResponseFieldMapper { Inventory(it) }
    }
  }

  /**
   * The page data itself lives in fragments, not in direct fields of this class.
   */
  data class Tracks(
    val __typename: String = "Page_Track",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer as the typename, so they sit flat
      // in the tracks object rather than under a separate key.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageRsTracksFragment: PageRsTracksFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageRsTracksFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same reader as Tracks through a __typename fragment field,
         * and !! makes a null fragment result throw instead of yielding an empty page.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageRsTracksFragment = reader.readFragment(RESPONSE_FIELDS[0], PageRsTracksFragment.Companion::invoke)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the typename first, then passes the reader on unchanged so the fragment's fields
       * come from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): Tracks = Tracks(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Tracks> = ResponseFieldMapper { Tracks(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "95de6fb50808236a551a9e523c6db559f6f0fd9810eda140842395a2e621c0d6"

    /**
     * trimMargin strips the leading bars, ${'$'} yields a literal dollar sign because a bare $
     * starts a Kotlin string template, and minify collapses whitespace before the text goes into
     * request bodies. All three fragment definitions are included because the document must define
     * every fragment it spreads, including the nested RsTrackFragment and ArtworkFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetRightsScanTracks(${'$'}page: Int!, ${'$'}size: Int!) {
        |  member {
        |    __typename
        |    inventory {
        |      __typename
        |      tracks(size: ${'$'}size, page: ${'$'}page) {
        |        __typename
        |        ...PageRsTracksFragment
        |      }
        |    }
        |  }
        |}
        |fragment PageRsTracksFragment on Page_Track {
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
        |    ...RsTrackFragment
        |  }
        |}
        |fragment RsTrackFragment on Track {
        |  __typename
        |  id
        |  title
        |  artwork {
        |    __typename
        |    ...ArtworkFragment
        |  }
        |  created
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
      """.trimMargin()
    )

    /**
     * The returned name matches the operation name declared in the document text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetRightsScanTracks"
    }
  }
}
