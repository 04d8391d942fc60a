/*
 * Defines an Apollo GraphQL mutation that sends a track ID and a video ID and reads back the
 * nullable string in the attachVideoToItem field. The two constructor values are captured by the
 * variables object, which supplies them both as a value map and as strings written into the
 * request. The default request composers embed the full query document rather than using persisted
 * queries. Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data from a ResponseReader, and wrapData returns that Data unchanged.
 */
package com.galvoto.videos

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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostAttachVideoToTrackIDMutation(
        val trackID: String,
        val videoID: String
) : Mutation<PostAttachVideoToTrackIDMutation.Data, PostAttachVideoToTrackIDMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["trackID"] = trackID
      result["videoID"] = videoID
      return result
    }

    // The names written here must match the $trackID and $videoID declared in QUERY_DOCUMENT,
    // because variables are bound by name.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("trackID", trackID)
      writer.writeString("videoID", videoID)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wrapping the bytes in an okio Buffer lets the ByteString overloads reuse the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data>
      = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data>
      = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * document text.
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
   * This is the only overload that lets a caller turn persisted queries on or leave the document
   * text out.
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

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val attachVideoToItem: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], attachVideoToItem)
    }

    companion object {
      /**
       * The arguments map binds the schema arguments itemId and videoId to this operation's
       * trackID and videoID variables. The true flag marks the field optional, which matches the
       * nullable attachVideoToItem property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("attachVideoToItem", "attachVideoToItem", mapOf<String, Any>(
            "itemId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "trackID"
            ),
            "videoId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "videoID"
            )
          ), true, null)
      )

      /**
       * invoke lets Data(reader) be called as if it were a constructor, and it fills the single
       * field from RESPONSE_FIELDS[0].
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          attachVideoToItem = reader.readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    /**
     * operationId() returns this value.
     */
    const val OPERATION_ID: String =
        "35e6435d6c4fbdd65a95904b751ba242fbcc32ce786a0202443be1db53e42843"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, so $trackID and $videoID are sent as
     * GraphQL variables instead of being expanded as Kotlin templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        mutation PostAttachVideoToTrackID(${'$'}trackID: String!, ${'$'}videoID: String!) {
          attachVideoToItem(itemId: ${'$'}trackID, videoId: ${'$'}videoID)
        }
        """.trimIndent()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAttachVideoToTrackID"
    }
  }
}
