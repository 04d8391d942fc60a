/*
 * Defines a GraphQL query that fetches one page of the member's inventory videos, using the given
 * size and page, narrowed by a filters map and always sorted ascending. The query object gives
 * Apollo its document text, id, name and variables, and builds request bodies and parses responses
 * through Apollo's helpers. Parsing runs top-down: Data reads member, Member reads inventory,
 * Inventory reads videos, and Videos passes the same reader to Fragments, which builds a
 * PageVideoFragment. Each nested type's marshaller writes fields back in the order its
 * RESPONSE_FIELDS array lists them.
 */
package com.galvoto.videos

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
import com.galvoto.fragment.PageVideoFragment
import com.galvoto.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode cover only size, page and filters, because variables is declared in the
 * body, so two queries with the same arguments compare equal. Filters is typed Any and is passed
 * unchanged to both the value map and the custom-scalar writer.
 */
data class GetVideosQuery(
  val size: Int,
  val page: Int,
  val filters: Any
) : Query<GetVideosQuery.Data, GetVideosQuery.Data, Operation.Variables> {
  /**
   * Built once per instance. Both of its methods read the outer size, page and filters, so the
   * variable map and the written request body always carry the same values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the $size, $page and $filters names declared in QUERY_DOCUMENT and the
    // variableName entries in Inventory's videos arguments.
    override fun valueMap(): Map<String, Any> = mapOf(
      "size" to size,
      "page" to page,
      "filters" to filters
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("size", size)
      writer.writeInt("page", page)
      // Filters is written through the adapter for MAP_STRING_STRINGSCALAR in the
      // ScalarTypeAdapters given to composeRequestBody, so that adapter has to accept whatever
      // object was passed as filters.
      writer.writeCustom("filters", CustomType.MAP_STRING_STRINGSCALAR, filters)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new mapper on each call. Every response is read through Data.invoke, starting at the
   * root member field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * SimpleOperationResponseParser reads the response JSON and uses this query's
   * responseFieldMapper to build Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so both input forms share the BufferedSource path above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false then true sends the full query text and turns off automatic persisted queries.
   * The three-argument overload below lets callers choose those flags themselves.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  /**
   * Identifies this exact document, so it must stay paired with QUERY_DOCUMENT if the query text
   * is edited.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The parsed Data is also the operation's result type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Mirrors the member object. Inventory is nullable because its response field is marked optional
   * (the true argument).
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    /**
     * Writes __typename and then inventory, in the same index order that invoke reads them. A null
     * inventory is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeString(field, __typename)
      val field_ = RESPONSE_FIELDS[1]
      writer.writeObject(field_, inventory?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member {
        // The __typename field is declared non-optional (the false argument). If the response
        // lacks it, the !! throws a NullPointerException instead of building a partial Member.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The lambda runs only when inventory is present as an object; a JSON null leaves
        // inventory null.
        val inventory = reader.readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
          Inventory.invoke(reader)
        }
        return Member(
          __typename = __typename,
          inventory = inventory
        )
      }

      /**
       * Provides the ResponseFieldMapper form for Apollo APIs that take a mapper rather than
       * calling invoke directly.
       */
      fun Mapper(): ResponseFieldMapper<Member> = object: ResponseFieldMapper<Member> {
        override fun map(responseReader: ResponseReader): Member = Member.invoke(responseReader)
      }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val videos: Videos?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeString(field, __typename)
      val field_ = RESPONSE_FIELDS[1]
      writer.writeObject(field_, videos?.marshaller())
    }

    companion object {
      /**
       * The argument map for videos mirrors QUERY_DOCUMENT. The Variable entries are resolved from
       * the query's variables and direction is fixed to ASC; for example, size 20 and page 3 stand
       * for videos(size: 20, page: 3, filters: …, direction: "ASC").
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("videos", "videos", mapOf<String, Any>(
        "size" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "size"
        ),
        "page" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "page"
        ),
        "filters" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "filters"
        ),
        "direction" to "ASC"
      ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Inventory {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null videos value in the response yields an Inventory with videos null rather than a
        // failure.
        val videos = reader.readObject<Videos>(RESPONSE_FIELDS[1]) { reader ->
          Videos.invoke(reader)
        }
        return Inventory(
          __typename = __typename,
          videos = videos
        )
      }

      fun Mapper(): ResponseFieldMapper<Inventory> = object: ResponseFieldMapper<Inventory> {
        override fun map(responseReader: ResponseReader): Inventory = Inventory.invoke(responseReader)
      }
    }
  }

  /**
   * Holds the Page_Video object. Its data comes only through the PageVideoFragment inside
   * fragments, which is non-null.
   */
  data class Videos(
    val __typename: String = "Page_Video",
    val fragments: Fragments
  ) {
    /**
     * Fragments writes into the same writer, so the fragment's fields land beside __typename
     * rather than inside a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeString(field, __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageVideoFragment: PageVideoFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageVideoFragment.marshaller())
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename, used to read the PageVideoFragment spread
         * on this object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is built from the same object's fields that the reader is positioned on.
          // The !! below throws a NullPointerException if readFragment returns null.
          val pageVideoFragment = reader.readFragment<PageVideoFragment>(RESPONSE_FIELDS[0]) {
            PageVideoFragment.invoke(it)
          }
          return Fragments(
            pageVideoFragment = pageVideoFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object: ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Videos {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Receives the same reader, not a child reader, because fragment spreads sit at the same
        // JSON level as __typename.
        val fragments = Fragments.invoke(reader)
        return Videos(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Videos> = object: ResponseFieldMapper<Videos> {
        override fun map(responseReader: ResponseReader): Videos = Videos.invoke(responseReader)
      }
    }
  }

  /**
   * The query's root result. Member is nullable, so a null member produces Data(null) instead of a
   * parse error.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    /**
     * Writes only member. Nested objects are written through their own marshallers, in declaration
     * order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      val field = RESPONSE_FIELDS[0]
      writer.writeObject(field, member?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member.invoke(reader)
        }
        return Data(
          member = member
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Kept as a constant so operationId and persisted-query requests send the same value.
     */
    const val OPERATION_ID: String =
        "7d981d3c6439f9498ee8aad486d46549d7c0b384269d10da3d4882a8cf5510c5"

    /**
     * Minified once when the class loads. ${'$'} inserts a literal dollar sign so Kotlin does not
     * treat $size as a string template. The text includes every fragment that is spread, directly
     * or through other fragments, and trimMargin strips the leading "|" from each line.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetVideos(${'$'}size: Int!, ${'$'}page: Int!, ${'$'}filters: Map_String_StringScalar!) {
      |  member {
      |    __typename
      |    inventory {
      |      __typename
      |      videos(size: ${'$'}size, page: ${'$'}page, filters: ${'$'}filters, direction: "ASC") {
      |        __typename
      |        ...PageVideoFragment
      |      }
      |    }
      |  }
      |}
      |fragment PageVideoFragment on Page_Video {
      |  __typename
      |  content {
      |    __typename
      |    ...VideoReviewFragment
      |  }
      |  first
      |  last
      |  number
      |  numberOfElements
      |  size
      |  totalElements
      |  totalPages
      |}
      |fragment VideoReviewFragment on Video {
      |  __typename
      |  id
      |  v2Id
      |  title
      |  description
      |  artwork {
      |    __typename
      |    ...ArtworkFragment
      |  }
      |  profile {
      |    __typename
      |    ...ProfileFragment
      |  }
      |  visibility
      |  featured
      |  created
      |  releaseDate
      |  visibility
      |  status
      |  youTubeId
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
      """.trimMargin()
    )

    /**
     * Must match the operation name GetVideos declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVideos"
    }
  }
}
