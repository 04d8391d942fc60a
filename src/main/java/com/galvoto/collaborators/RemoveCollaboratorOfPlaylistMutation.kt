/*
 * Builds an Apollo GraphQL mutation that sends two string variables, memberId and playlistId, and
 * reads back one non-null Boolean field. To send a request, composeRequestBody passes this
 * operation to OperationRequestBodyComposer, which takes QUERY_DOCUMENT, OPERATION_NAME and the
 * variables object. To read a reply, every parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper. That mapper builds Data from a ResponseReader using
 * RESPONSE_FIELDS. The companion constants are shared by every instance.
 */
package com.galvoto.collaborators

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RemoveCollaboratorOfPlaylistMutation(val memberId: String, val playlistId: String) : Mutation<RemoveCollaboratorOfPlaylistMutation.Data, RemoveCollaboratorOfPlaylistMutation.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * The data type and the wrapped type are both Data, so the value is returned unchanged.
   */
  override fun wrapData(data: RemoveCollaboratorOfPlaylistMutation.Data?): RemoveCollaboratorOfPlaylistMutation.Data? = data

  /**
   * Hands the reader to Data's companion invoke operator, so reading follows the same
   * RESPONSE_FIELDS layout as writing.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<RemoveCollaboratorOfPlaylistMutation.Data> =
      object: ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): RemoveCollaboratorOfPlaylistMutation.Data =
        Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveCollaboratorOfPlaylistMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and then uses the BufferedSource overload. The overloads
   * without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<RemoveCollaboratorOfPlaylistMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<RemoveCollaboratorOfPlaylistMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<RemoveCollaboratorOfPlaylistMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always send the full query text and turn off automatic
   * persisted queries. Only the three-argument form lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $memberId and $playlistId names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["memberId"] = memberId
      result["playlistId"] = playlistId
      return result
    }


    override fun marshaller(): InputFieldMarshaller {
      return  object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Both values are written as strings, to match their String! declarations in the
          // document.
          writer.writeString("memberId", memberId)
          writer.writeString("playlistId", playlistId)
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  data class Data(val removeCollaboratorOfPlaylist: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes the value back under the same descriptor used for reading, so a Data keeps the
          // shape it was parsed from.
          writer.writeBoolean(RESPONSE_FIELDS[0], removeCollaboratorOfPlaylist)
        }
      }
    }

    companion object {
      /**
       * The response name and the field name are the same. Each argument is recorded as a
       * reference to the operation variable of the same name. The false marks the field as not
       * optional, and there are no conditions.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> =
          kotlin.arrayOf(ResponseField.forBoolean("removeCollaboratorOfPlaylist",
          "removeCollaboratorOfPlaylist", mapOf<String, Any>("memberId" to
          mapOf<String, Any>("kind" to "Variable", "variableName" to "memberId"), "playlistId" to
          mapOf<String, Any>("kind" to "Variable", "variableName" to "playlistId")), false, null))

      operator fun invoke(reader: ResponseReader): RemoveCollaboratorOfPlaylistMutation.Data {
        // The !! throws NullPointerException if the reader returns null for this field, for
        // example when the reply holds null there.
        val removeCollaboratorOfPlaylist = reader.readBoolean(RESPONSE_FIELDS[0])!!

        return Data(
          removeCollaboratorOfPlaylist = removeCollaboratorOfPlaylist)
      }

      /**
       * Gives the same result as responseFieldMapper, for callers that only have the Data type.
       */
      fun Mapper(): ResponseFieldMapper<RemoveCollaboratorOfPlaylistMutation.Data> =
          object: ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): RemoveCollaboratorOfPlaylistMutation.Data =
            Data.invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "09d224c903f6df69d229d00f1153f2697e2ba74df9d9505041329779905a3711"

    /**
     * trimMargin strips everything up to each leading '|', and ${'$'} puts a literal dollar sign
     * in the text so Kotlin does not treat it as string interpolation. The minifier then shortens
     * the result.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation removeCollaboratorOfPlaylist(${'$'}memberId: String!, ${'$'}playlistId: String!) {
        |  removeCollaboratorOfPlaylist(memberId: ${'$'}memberId, playlistId: ${'$'}playlistId)
        |}
        """.
        trimMargin())

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "removeCollaboratorOfPlaylist"
    }
  }
}
