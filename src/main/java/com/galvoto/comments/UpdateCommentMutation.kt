/*
 * Defines a GraphQL mutation that sends a comment id and new text, and turns the reply into typed
 * Kotlin objects. The two variables are exposed both as a map and as a marshaller.
 * OperationRequestBodyComposer combines them with the minified query document, the operation name
 * and the operation id. A reply goes from parse to SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data; Data reads updateComment into an UpdateComment, and
 * UpdateComment reads its type name and CommentFragment from one object reader. The marshallers
 * walk the same tree the other way to write Data back out.
 */
package com.galvoto.comments

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateCommentMutation(val id: String, val text: String) : Mutation<UpdateCommentMutation.Data, UpdateCommentMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. Because it is declared outside the constructor, the generated
   * equals and hashCode compare only id and text.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $id and $text variables in QUERY_DOCUMENT and the variableName
    // entries in Data.RESPONSE_FIELDS, or the arguments will not resolve.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@UpdateCommentMutation.id
      this["text"] = this@UpdateCommentMutation.text
    }

    // Writes the same two values as the map, as strings, matching the String! types declared in
    // the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("id", this@UpdateCommentMutation.id)
      it.writeString("text", this@UpdateCommentMutation.text)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw type and the wrapped type of this Mutation, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper on the root object of the reply's data to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, and then reuses the
   * parser overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, so no custom scalar mapping is applied.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Going by the three-flag overload below, false and true mean no automatic persisted query and a
   * body that carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val updateComment: UpdateComment?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null updateComment is written as a null object rather than being skipped.
      it.writeObject(RESPONSE_FIELDS[0], updateComment?.marshaller())
    }

    companion object {
      /**
       * The argument map refers to the variables by name rather than by value, and the field is
       * marked nullable, so a missing result still parses.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("updateComment", "updateComment", mapOf(
          "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
          ),
          "text" to mapOf(
              "kind" to "Variable",
              "variableName" to "text"
          )
      ), true, null))

      /**
       * readObject gives null when the reply has a null updateComment, which yields Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<UpdateComment>(RESPONSE_FIELDS[0]) { r ->
            UpdateComment(r)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> com.galvoto.comments.UpdateCommentMutation.Data(reader) }
    }
  }

  /**
   * The "Comment" default on __typename only applies when the object is built by hand; invoke
   * always passes the value it read.
   */
  data class UpdateComment(
    val __typename: String = "Comment",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same writer, mirroring how invoke
     * reads both from one reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val commentFragment: CommentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(commentFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * If the reader yields no CommentFragment, !! throws a NullPointerException, so every
         * Fragments holds one.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<CommentFragment>(RESPONSE_FIELDS[0]) { r ->
              CommentFragment(r)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<UpdateComment> = ResponseFieldMapper { reader -> UpdateComment(reader) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

      // The fragment fields are read from the same reader, not from a nested field
      operator fun invoke(reader: ResponseReader): UpdateComment = UpdateComment(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader)
      )
    }
  }

  companion object {
    /**
     * Minifying collapses the whitespace before sending. Every nested fragment is spelled out in
     * full, because the server needs each definition that a spread refers to.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation updateComment(\$id: String!, \$text: String!) {\n" +
        "  updateComment(id: \$id, text: \$text) {\n" +
        "    __typename\n" +
        "    ...CommentFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment CommentFragment on Comment {\n" +
        "  __typename\n" +
        "  activities {\n" +
        "    __typename\n" +
        "    ...ActivitiesFragment\n" +
        "  }\n" +
        "  created\n" +
        "  edited\n" +
        "  id\n" +
        "  socialInteractions(actions: [LIKE])\n" +
        "  itemId\n" +
        "  memberId\n" +
        "  modified\n" +
        "  profile {\n" +
        "    __typename\n" +
        "    ...ProfileFragment\n" +
        "  }\n" +
        "  text\n" +
        "}\n" +
        "fragment ActivitiesFragment on Activities {\n" +
        "  __typename\n" +
        "  comment\n" +
        "  follow\n" +
        "  itemId\n" +
        "  like\n" +
        "  play\n" +
        "  purchase\n" +
        "  rePost\n" +
        "  sale\n" +
        "}\n" +
        "fragment ProfileFragment on Profile {\n" +
        "  __typename\n" +
        "  memberId\n" +
        "  v2Id\n" +
        "  avatar {\n" +
        "    __typename\n" +
        "    ...ArtworkFragment\n" +
        "  }\n" +
        "  displayName\n" +
        "  username\n" +
        "  location\n" +
        "  bio\n" +
        "  badges\n" +
        "  socialLinks {\n" +
        "    __typename\n" +
        "    ...SocialLinkFragment\n" +
        "  }\n" +
        "  socialInteractions(actions: [FOLLOW])\n" +
        "  activities {\n" +
        "    __typename\n" +
        "    ...ActivitiesFragment\n" +
        "  }\n" +
        "}\n" +
        "fragment ArtworkFragment on Image {\n" +
        "  __typename\n" +
        "  small: fitInUrl(width: 240, height: 240)\n" +
        "  medium: fitInUrl(width: 400, height: 400)\n" +
        "  large: fitInUrl(width: 800, height: 800)\n" +
        "  extraLarge: fitInUrl(width: 1200, height: 1200)\n" +
        "  keepAspectRatio: fitInUrl(width: 1200)\n" +
        "  assetId\n" +
        "  contentType\n" +
        "  name\n" +
        "  size\n" +
        "  width\n" +
        "  height\n" +
        "}\n" +
        "fragment SocialLinkFragment on SocialLink {\n" +
        "  __typename\n" +
        "  profileName\n" +
        "  link\n" +
        "  network\n" +
        "  friendlyName\n" +
        "}"
    )

    /**
     * Must equal the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "updateComment"
    }

    /**
     * Returned from operationId() so the composer and the rest of the client can identify this
     * operation.
     */
    const val OPERATION_ID: String = "148b5817a33ee74535075e4cd17f830c3b66d3f3df333ab9d6b86c9698dcdb27"
  }
}
