/*
 * Fetches one comment by id through a GraphQL query and maps the JSON reply into typed objects. On
 * the way out, OperationRequestBodyComposer reads this operation's query text, its single `id`
 * variable and its name to build the request body. On the way back, every `parse` overload ends in
 * SimpleOperationResponseParser. That parser calls `responseFieldMapper()`, which reads
 * `getComment`. GetComment then reads `__typename` and passes the same reader on to Fragments and
 * CommentFragment. Each marshaller mirrors its reader, so parsed data can be written back out in
 * the same shape.
 */
package com.galvoto.comments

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
import com.galvoto.fragment.CommentFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetCommentQuery(
  val id: String
) : Query<GetCommentQuery.Data, GetCommentQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization of the query; the anonymous object reads `id` from the
   * enclosing instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call with the single "id" entry, matching the `$id` declared in
    // the query document.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }
    // Writes `id` as a string under the same name, so the variables JSON becomes {"id": <id>}.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("id", id)
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser hands this mapper the reader positioned on the response's "data" object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it)
    }

  /**
   * The other overloads funnel here: ByteString input is copied into an okio Buffer, and the forms
   * without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
        scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This form and the next always include the full query text and leave automatic persisted
   * queries off; the three-argument form lets the caller choose both.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the argument unchanged, because the data type and the wrapped type are the same Data
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val getComment: GetComment?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], getComment?.marshaller())
      }

    companion object {
      /**
       * The field passes argument `id` bound to the variable named "id", and the `true` flag makes
       * it nullable, so a null `getComment` in the reply is allowed.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("getComment", "getComment", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      /**
       * `readObject` calls the lambda only when the object is present; when it is absent,
       * `getComment` is null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          getComment = reader.readObject<GetComment>(RESPONSE_FIELDS[0]) { reader ->
            GetComment.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }
    }
  }

  data class GetComment(
    val __typename: String = "Comment",
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename`, then lets the fragment write its own fields into the same writer, so
     * the object comes out flat, just as it was read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    data class Fragments(
      val commentFragment: CommentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(commentFragment.marshaller())
        }

      companion object {
        /**
         * The fragment is keyed on `__typename`; the reader checks the type name before applying
         * CommentFragment's fields.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` throws NullPointerException if the reader returns no fragment, rather than
          // building Fragments with a null.
          val commentFragment = reader.readFragment<CommentFragment>(RESPONSE_FIELDS[0], { reader ->
            CommentFragment.invoke(reader)
          })!!
          
          return Fragments(
              commentFragment = commentFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments.invoke(reader)
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing `__typename` throws through `!!`; the same reader is then given to Fragments,
       * which reads the comment's fields from this same object.
       */
      operator fun invoke(reader: ResponseReader): GetComment = GetComment(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<GetComment> = ResponseFieldMapper { reader -> GetComment.invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "ea8626b848cd6e66fc4a338b8bd2f9118980f5585c56bbaaa897bb46d97fc0f7"

    /**
     * `trimMargin` strips everything up to each leading "|", and `minify` then compacts the
     * whitespace. The text must define every fragment it spreads, directly or through nesting.
     * ActivitiesFragment is used by both CommentFragment and ProfileFragment, yet it is defined
     * only once, because fragment names must be unique.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetComment(${'$'}id: String!) {
          |  getComment(id: ${'$'}id) {
          |    __typename
          |    ...CommentFragment
          |  }
          |}
          |fragment CommentFragment on Comment {
          |  __typename
          |  activities {
          |    __typename
          |    ...ActivitiesFragment
          |  }
          |  created
          |  edited
          |  id
          |  socialInteractions(actions: [LIKE])
          |  itemId
          |  memberId
          |  modified
          |  profile {
          |    __typename
          |    ...ProfileFragment
          |  }
          |  text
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
          |fragment SocialLinkFragment on SocialLink {
          |  __typename
          |  profileName
          |  link
          |  network
          |  friendlyName
          |}
          """.trimMargin()
        )

    /**
     * This name matches the `query GetComment` header in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetComment"
    }
  }
}
