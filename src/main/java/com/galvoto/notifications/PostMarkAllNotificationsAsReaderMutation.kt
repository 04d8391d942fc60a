/*
 * Describes a GraphQL mutation without variables that calls markAllNotificationsAsRead for the
 * Apollo client. composeRequestBody builds the request from the minified QUERY_DOCUMENT. Every
 * parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to read
 * Data, then MarkAllNotificationsAsRead and its fragment with amountOfMarked and amountOfUnread.
 * The marshaller methods write the same fields back out in the same order.
 */
package com.galvoto.notifications

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.MarkAllNotificationsAsReadResultFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class PostMarkAllNotificationsAsReaderMutation : Mutation<PostMarkAllNotificationsAsReaderMutation.Data, PostMarkAllNotificationsAsReaderMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is also the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each reader goes to Data's companion invoke, which reads the one top-level field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that they go through the stream overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With these flags, no auto-persisted query is used and the full query document is included in
   * the body.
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
    val markAllNotificationsAsRead: MarkAllNotificationsAsRead?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], markAllNotificationsAsRead?.marshaller())
    }

    companion object {
      /**
       * The fourth argument of forObject marks the field optional, so the property is nullable and
       * a null result parses without error.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("markAllNotificationsAsRead", "markAllNotificationsAsRead", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data =
          Data(reader.readObject(RESPONSE_FIELDS[0]) { MarkAllNotificationsAsRead(it) })
    }
  }

  data class MarkAllNotificationsAsRead(
    val __typename: String = "MarkAllNotificationsAsReadResult",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same object as __typename, not under a key of their own.
      writer.writeFragment(fragments.markAllNotificationsAsReadResultFragment.marshaller())
    }

    data class Fragments(
      val markAllNotificationsAsReadResultFragment: MarkAllNotificationsAsReadResultFragment
    )

    companion object {
      /**
       * __typename is required; the forFragment entry tells the reader to parse the fragment's
       * fields from this same object.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", null)
      )

      operator fun invoke(reader: ResponseReader): MarkAllNotificationsAsRead {
        // Both reads use !!, so a response missing __typename or the fragment throws a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val markAllNotificationsAsReadResultFragment = reader.readFragment(RESPONSE_FIELDS[1]) { MarkAllNotificationsAsReadResultFragment(it) }!!
        return MarkAllNotificationsAsRead(__typename, Fragments(markAllNotificationsAsReadResultFragment))
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); Apollo can send this id instead of the document when
     * auto-persisted queries are on.
     */
    const val OPERATION_ID: String = "7991b53f7acdcfbe083a213e1df9da53ae2114d6044f73a95382e4e31bca23c1"

    /**
     * The fragment definition has to be in the same document as the spread that uses it; minify
     * strips the whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      mutation PostMarkAllNotificationsAsReader {
        markAllNotificationsAsRead {
          __typename
          ...MarkAllNotificationsAsReadResultFragment
        }
      }
      fragment MarkAllNotificationsAsReadResultFragment on MarkAllNotificationsAsReadResult {
        amountOfMarked
        amountOfUnread
      }
      """.trimIndent()
    )

    /**
     * The name that the operation reports to Apollo through name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostMarkAllNotificationsAsReader"
    }
  }
}
