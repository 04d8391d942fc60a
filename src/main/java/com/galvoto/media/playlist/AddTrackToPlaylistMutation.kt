/*
 * Defines the addTrackToPlaylist GraphQL mutation, which sends two non-null string variables,
 * playlistId and trackId, and reads back an object holding __typename and an optional trackId.
 * Requests are composed from QUERY_DOCUMENT, OPERATION_NAME and the variables object, whose value
 * map and input marshaller both read the constructor properties. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data in turn
 * builds the nested AddTrackToPlaylist. Each nested type's RESPONSE_FIELDS array is indexed by
 * position, so its invoke and marshaller must keep the same field order.
 */
package com.galvoto.media.playlist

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

@Suppress("ClassName", "NestedLambdaShadowedImplicitParameter")
data class AddTrackToPlaylistMutation(
  val playlistId: String,
  val trackId: String
) : Mutation<AddTrackToPlaylistMutation.Data, AddTrackToPlaylistMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type here, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Transient keeps this anonymous object out of Java serialization. It holds no copies and reads
   * playlistId and trackId from the enclosing instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $playlistId and $trackId names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["playlistId"] = playlistId
      result["trackId"] = trackId
      return result
    }

    // Both values are written as non-null strings, matching the String! types in the document.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeString("playlistId", playlistId)
        writer.writeString("trackId", trackId)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each call returns a new mapper that delegates to Data.invoke, the same path Data.Mapper takes.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader ->
      Data(responseReader)
    }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text with persisted queries turned off, as the no-argument overload also
   * does.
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

  /**
   * Only this overload lets callers change the persisted-query and query-text flags.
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
   * addTrackToPlaylist is null whenever the response carries null for that field, which
   * RESPONSE_FIELDS declares optional.
   */
  data class Data(
    val addTrackToPlaylist: AddTrackToPlaylist?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
        writer.writeObject(RESPONSE_FIELDS[0], addTrackToPlaylist?.marshaller())
      }

    companion object {
      /**
       * The arguments map binds the field's playlistId and trackId arguments to the variables of
       * the same names. The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("addTrackToPlaylist", "addTrackToPlaylist", mapOf<String, Any>(
              "playlistId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "playlistId"
              ),
              "trackId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "trackId"
              )
          ), true, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda builds AddTrackToPlaylist from a reader scoped to the nested object.
        val addTrackToPlaylist = reader.readObject<AddTrackToPlaylist>(RESPONSE_FIELDS[0]) {
              reader ->
            AddTrackToPlaylist(reader)
          }
        return Data(
            addTrackToPlaylist = addTrackToPlaylist
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
            responseReader ->
          invoke(responseReader)
        }
    }
  }

  data class AddTrackToPlaylist(
    val __typename: String = "TrackCollectionIndex",
    val trackId: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], trackId)
      }

    companion object {
      /**
       * Index 0 is non-null and index 1 is nullable; marshaller and invoke rely on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("trackId", "trackId", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): AddTrackToPlaylist {
        // The !! throws NullPointerException if the response lacks __typename, because the field
        // is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val trackId = reader.readString(RESPONSE_FIELDS[1])
        return AddTrackToPlaylist(
            __typename = __typename,
            trackId = trackId
        )
      }

      fun Mapper(): ResponseFieldMapper<AddTrackToPlaylist> = ResponseFieldMapper {
            responseReader ->
          invoke(responseReader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "817733bb0b1944507615f0443f53d1459e1914b95f41ca28d8d4b2781dd2be6c"

    /**
     * Minified once, when the companion is initialized. Each ${'$'} inserts a literal dollar sign
     * into the GraphQL text, and trimMargin strips each line up to its | before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation addTrackToPlaylist(${'$'}playlistId: String!, ${'$'}trackId: String!) {
        |  addTrackToPlaylist(playlistId: ${'$'}playlistId, trackId: ${'$'}trackId) {
        |    __typename
        |    trackId
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "addTrackToPlaylist"
    }
  }
}
