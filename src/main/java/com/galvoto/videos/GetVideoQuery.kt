/*
 * Defines an Apollo GraphQL query that fetches one video by its ID, nested under the current
 * member's inventory, and maps the JSON reply into a tree of immutable data classes. The query
 * carries its document text, operation name, operation ID and a single variable, which
 * OperationRequestBodyComposer turns into a request body. SimpleOperationResponseParser reads the
 * reply through responseFieldMapper, building Data, then Member, Inventory, Video and its
 * Fragments, each from the reader its parent hands down. Each nested class pairs a RESPONSE_FIELDS
 * table with an invoke that reads by index and a marshaller that writes by the same index, so the
 * table order binds both directions.
 */
package com.galvoto.videos

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.VideoReviewFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries with the same videoID are equal and hash alike; videoID is the
 * only value that differs between requests and is sent as the $videoID variable.
 */
data class GetVideoQuery(
  val videoID: String
) : Query<GetVideoQuery.Data, GetVideoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map key must match the variable name declared in QUERY_DOCUMENT, since the server binds
    // arguments by that name.
    override fun valueMap(): Map<String, Any?> = mapOf("videoID" to this@GetVideoQuery.videoID)

    override fun marshaller():
        InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // videoID is a non-null Kotlin String, matching String! in the document, so the variable
        // is always written and never null.
        writer.writeString("videoID", videoID) 
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Apollo calls this with a reader positioned on the top-level data object, and Data.invoke walks
   * the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }

  /**
   * All four parse overloads end here: the ByteString forms wrap the bytes in an okio Buffer, and
   * the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The first two overloads always embed the full document and never use automatic persisted
   * queries; only the three-argument form lets the caller choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Raw and wrapped data share one type here, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the reply; member is nullable, so a null member parses to Data(member = null) instead
   * of failing.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller()) 
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      /**
       * readObject hands the lambda a reader scoped to the member object and yields null when the
       * field is null, so Member(reader) runs only for a present member.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val member = readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member(reader)
        }
        Data(
          member = member
        )
      }

      /**
       * Offers the same reader-to-Data conversion as invoke, wrapped as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  /**
   * The __typename default only applies to instances built by hand; parsed instances take the
   * server's value.
   */
  data class Member(
    val __typename: String = "Member",
    val inventory: Inventory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], inventory?.marshaller()) 
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("inventory", "inventory", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Member = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val inventory = readObject<Inventory>(RESPONSE_FIELDS[1]) { reader ->
          Inventory(reader)
        }
        // __typename is declared non-null in RESPONSE_FIELDS, so !! throws NullPointerException
        // when the reply lacks it instead of building a Member without a type name.
        Member(
          __typename = __typename!!,
          inventory = inventory
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> = object : ResponseFieldMapper<Member> {
        override fun map(responseReader: ResponseReader): Member = invoke(responseReader)
      }
    }
  }

  data class Inventory(
    val __typename: String = "Inventory",
    val video: Video?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], video?.marshaller()) 
      }
    }

    companion object {
      /**
       * The video field's argument map binds id to the variable videoID, mirroring video(id:
       * $videoID) in the document, so the field is identified by the same ID the request sent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("video", "video", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "videoID"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Inventory = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val video = readObject<Video>(RESPONSE_FIELDS[1]) { reader ->
          Video(reader)
        }
        // As in Member, a missing __typename makes !! throw, while a null video is kept as null.
        Inventory(
          __typename = __typename!!,
          video = video
        )
      }

      fun Mapper(): ResponseFieldMapper<Inventory> = object : ResponseFieldMapper<Inventory> {
        override fun map(responseReader: ResponseReader): Inventory = invoke(responseReader)
      }
    }
  }

  /**
   * fragments is non-null, so no Video can exist without its VideoReviewFragment.
   */
  data class Video(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes into the same writer as the Video, so the output stays one flat
        // object, as the fragment spread is in the query.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val videoReviewFragment: VideoReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(videoReviewFragment.marshaller()) 
        }
      }

      companion object {
        /**
         * A fragment entry keyed on __typename: the fragment's fields are read from the same
         * object, and its type name decides whether it applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment yields null when the object's type does not match the fragment; the !!
         * below then throws, so such a video fails the whole parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val videoReviewFragment = reader.readFragment<VideoReviewFragment>(RESPONSE_FIELDS[0]) { reader ->
            VideoReviewFragment(reader)
          }
          Fragments(
            videoReviewFragment = videoReviewFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Video = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader, not a nested one, because the fragment's fields
        // sit beside __typename in the video object.
        val fragments = Fragments(reader)
        Video(
          __typename = __typename!!,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Video> = object : ResponseFieldMapper<Video> {
        override fun map(responseReader: ResponseReader): Video = invoke(responseReader)
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must equal the operation name in QUERY_DOCUMENT.
      override fun name(): String = "GetVideo"
    }

    /**
     * Minified once when the companion is initialized; ${'$'} escapes the dollar sign so Kotlin
     * does not read $videoID as a string template, and trimMargin strips each leading | first.
     * Every fragment that is spread, directly or nested, is defined in the same document so the
     * server can resolve them all.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetVideo(${'$'}videoID: String!) {
      |  member {
      |    __typename
      |    inventory {
      |      __typename
      |      video(id: ${'$'}videoID) {
      |        __typename
      |        ...VideoReviewFragment
      |      }
      |    }
      |  }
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
     * Identifies this operation to Apollo, as used for persisted queries; it stands for this exact
     * document text, so changing QUERY_DOCUMENT without changing this value leaves the two out of
     * step.
     */
    const val OPERATION_ID: String =
        "51ca766f2b1c3480fafaf8621ce8cea750873b8c7cd5a7c7b758c6f53033367b"
  }
}
