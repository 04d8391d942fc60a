/*
 * Defines a GraphQL query that fetches one page of the current member's artist albums, filtered by
 * status, together with the typed tree its response is read into. The three constructor values
 * reach the server two ways: valueMap hands out the raw values, and the marshaller writes the enum
 * as its raw string. SimpleOperationResponseParser calls responseFieldMapper, which starts
 * Data.invoke. From there each level reads its fields and hands the same reader downward: Data,
 * Member, Artist, Albums, then Fragments, which builds PageDistributionAlbumFragment. Each
 * marshaller writes fields back in the order of its RESPONSE_FIELDS array.
 */
package com.galvoto.distribution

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
import com.galvoto.fragment.PageDistributionAlbumFragment
import com.galvoto.type.AlbumStatus
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries with equal size, page and status are equal. The variables
 * property sits outside the constructor, so it takes no part in equals or hashCode.
 */
data class GetDistributionAlbumsQuery(
  val size: Int,
  val page: Int,
  val status: AlbumStatus
) : Query<GetDistributionAlbumsQuery.Data, GetDistributionAlbumsQuery.Data, Operation.Variables> {
  /**
   * The anonymous Variables object captures this query. Kotlin's Transient marks its backing field
   * JVM-transient, so it is left out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a new map. Its keys must match the $size, $page and $status names declared
    // in QUERY_DOCUMENT, because Artist's albums arguments refer to them by those names.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["size"] = this@GetDistributionAlbumsQuery.size
      this["page"] = this@GetDistributionAlbumsQuery.page
      this["status"] = this@GetDistributionAlbumsQuery.status
    }

    // Unlike valueMap, which keeps the AlbumStatus enum itself, this writes status as its rawValue
    // string, the form the AlbumStatus! variable is sent in.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("size", this@GetDistributionAlbumsQuery.size)
      writer.writeInt("page", this@GetDistributionAlbumsQuery.page)
      writer.writeString("status", this@GetDistributionAlbumsQuery.status.rawValue)
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant unchanged, whatever the variables are.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the data type and the wrapped type, so no conversion is done.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * This is the entry point the parser uses to turn the response's data object into a Data tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
       Data.invoke(it)
   }

  /**
   * Both parse paths end here: the ByteString overload wraps its bytes in an okio Buffer, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT )

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT )

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * document plus the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether to request persisted-query handling and whether to include the
   * document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters)

  /**
   * member is nullable, so a null member in the response gives a Data with member = null rather
   * than an error.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      /**
       * The arguments are the response name, field name, no arguments, optional = true, and no
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      /**
       * readObject invokes the ObjectReader only when the member field holds an object; a null
       * field yields null directly.
       */
      fun invoke(reader: ResponseReader): Data {
        val member = reader.readObject<Member>(RESPONSE_FIELDS[0], object :
            ResponseReader.ObjectReader<Member> {
          override fun read(reader: ResponseReader):Member = Member.invoke(reader)
        })

        return Data(
          member = member
        )
      }

      /**
       * Does the same as the query's responseFieldMapper and is kept for callers that map Data on
       * their own.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
         Data.invoke(it)
      }
    }
  }

  /**
   * The "Member" default applies only when the class is built by hand; invoke always passes the
   * value it read.
   */
  data class Member(
    val __typename: String = "Member",
    val artist: Artist?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], artist?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("artist", "artist", null, true, null)
      )

      fun invoke(reader: ResponseReader): Member {
        // This field is declared non-optional, so the !! throws NullPointerException if the
        // response lacks __typename.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val artist = reader.readObject<Artist>(RESPONSE_FIELDS[1], object :
            ResponseReader.ObjectReader<Artist> {
          override fun read(reader: ResponseReader):Artist = Artist.invoke(reader)
        })

        return Member(
          __typename = __typename,
          artist = artist
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = ResponseFieldMapper.invoke {
         Member.invoke(it)
      }
    }
  }

  data class Artist(
    val __typename: String = "Artist",
    val albums: Albums?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], albums?.marshaller())
    }

    companion object {
      /**
       * Each albums argument is a Variable reference rather than a literal, so it resolves from
       * the query's page, size and status values when the field is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("albums", "albums", mapOf<String, Any>("page" to mapOf<String,
            Any>("kind" to "Variable", "variableName" to "page"), "size" to mapOf<String, Any>(
            "kind" to "Variable", "variableName" to "size"), "status" to mapOf<String, Any>("kind"
            to "Variable", "variableName" to "status")), true, null)
      )

      fun invoke(reader: ResponseReader): Artist {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val albums = reader.readObject<Albums>(RESPONSE_FIELDS[1], object :
            ResponseReader.ObjectReader<Albums> {
          override fun read(reader: ResponseReader):Albums = Albums.invoke(reader)
        })

        return Artist(
          __typename = __typename,
          albums = albums
        )
      }

      fun Mapper(): ResponseFieldMapper<Artist> = ResponseFieldMapper.invoke {
         Artist.invoke(it)
      }
    }
  }

  /**
   * Albums has no scalar fields of its own; the paging data lives in the
   * PageDistributionAlbumFragment held by fragments.
   */
  data class Albums(
    val __typename: String = "Page_DistributionAlbum",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into this same writer, so its fields appear at the albums
      // level, not nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun invoke(reader: ResponseReader): Albums {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader that has just read __typename, because the
        // fragment's fields sit on the albums object itself.
        val fragments = Fragments.invoke(reader)

        return Albums(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Albums> = ResponseFieldMapper.invoke {
         Albums.invoke(it)
      }
    }

    data class Fragments(
      val pageDistributionAlbumFragment: PageDistributionAlbumFragment
    ) {
      /**
       * writeFragment lets the fragment's own marshaller emit its fields alongside Albums'
       * __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer -> writer.writeFragment(pageDistributionAlbumFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun invoke(reader: ResponseReader): Fragments {
          // The ObjectReader builds the fragment from the current object. If readFragment returns
          // null, the !! below throws.
          val pageDistributionAlbumFragment = reader.readFragment<PageDistributionAlbumFragment>(RESPONSE_FIELDS[0],	object : ResponseReader.ObjectReader<PageDistributionAlbumFragment> {
            override fun read(reader: ResponseReader):PageDistributionAlbumFragment =
                PageDistributionAlbumFragment.invoke(reader)
          })

          return Fragments(
            pageDistributionAlbumFragment = pageDistributionAlbumFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
           Fragments.invoke(it)
        }
      }
    }
  }

  companion object {
    /**
     * The fixed identifier returned by operationId; it does not change with the variables.
     */
    const val OPERATION_ID: String =
        "3c98b1005bdb3251f972e7f19954c2554cc947841175e3f01045712d7f55947a"

    /**
     * Built once when the class loads. trimMargin strips the leading margin and pipes, each ${'$'}
     * becomes a literal dollar sign, and the minifier then compacts whitespace before the text is
     * sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetDistributionAlbums(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}status: AlbumStatus!) {
      |  member {
      |    __typename
      |    artist {
      |      __typename
      |      albums(page : ${'$'}page, size : ${'$'}size, status : ${'$'}status) {
      |        __typename
      |        ...PageDistributionAlbumFragment
      |      }
      |    }
      |  }
      |}
      |fragment PageDistributionAlbumFragment on Page_DistributionAlbum {
      |  __typename
      |  content {
      |    __typename
      |    ...DisplayDistributionAlbum
      |  }
      |  first
      |  last
      |  number
      |  numberOfElements
      |  size
      |  totalElements
      |  totalPages
      |}
      |fragment DisplayDistributionAlbum on DistributionAlbum {
      |  __typename
      |  id
      |  title
      |  status
      |  created
      |  releaseDate
      |  partner
      |  cover {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  distributionStatusList {
      |    __typename
      |    ...DistributionStatusFragment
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
      |fragment DistributionStatusFragment on DistributionStatus {
      |  __typename
      |  albumId
      |  dsp {
      |    __typename
      |    ...DistributionStoreFragment
      |  }
      |  dspName
      |  status
      |  requestType
      |  errorMessage
      |}
      |fragment DistributionStoreFragment on Dsp {
      |  __typename
      |  id
      |  displayName
      |  icon {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  available
      |  instrumentalOnly
      |  streamOnly
      |  type
      |}
      """.trimMargin()
    )

    /**
     * The name returned by name(); it matches the operation name declared at the top of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetDistributionAlbums"
    }
  }
}
