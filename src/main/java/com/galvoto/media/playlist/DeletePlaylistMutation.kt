/*
 * Defines a GraphQL mutation that deletes a playlist by id and reads back a single boolean result.
 * The constructor's playlistId is exposed through the variables object both as a plain map and as
 * a marshaller that writes it as a string. Requests are built by OperationRequestBodyComposer from
 * this operation, its minified query text, its name and its id. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the
 * deletePlaylist field.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DeletePlaylistMutation(
  val playlistId: String
) : Mutation<DeletePlaylistMutation.Data, DeletePlaylistMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; both members below read playlistId from the enclosing
   * instance, so the variables always match the constructor argument.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["playlistId"] = playlistId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("playlistId", playlistId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and defers to the BufferedSource overload, so every parse
   * path ends in SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next both send the full query text and turn automatic persisted queries
   * off; only the three-argument overload lets callers change either setting.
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
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its argument unchanged, because this operation uses Data for both its raw and its
   * wrapped data types.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val deletePlaylist: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], deletePlaylist)
    }

    companion object {
      /**
       * The argument map binds the field's id argument to the playlistId variable, so the server
       * receives the value from variables(); the false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("deletePlaylist", "deletePlaylist", mapOf<String, Any?>(
            "id" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "playlistId"
            )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val deletePlaylist = readBoolean(RESPONSE_FIELDS[0])
        // The !! throws a NullPointerException when the response has a null or missing
        // deletePlaylist, rather than building Data with no value.
        Data(
          deletePlaylist = deletePlaylist!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  companion object {
    /**
     * Used as the persisted-query identifier when a request is composed with autoPersistQueries
     * set to true.
     */
    const val OPERATION_ID: String =
        "d830d5362bb3652d5c7e89e0a6019739c82c0b1d031d72460df1d6775cf79145"

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, and minify shortens the
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation deletePlaylist(${'$'}playlistId: String!) {
          |  deletePlaylist(id: ${'$'}playlistId)
          |}
          """.trimMargin()
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deletePlaylist"
    }
  }
}
