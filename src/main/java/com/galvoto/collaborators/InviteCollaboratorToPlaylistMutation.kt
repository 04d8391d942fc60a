/*
 * Defines a GraphQL mutation that invites a member to a playlist, with an optional collaboration
 * role, and reads back one non-null Boolean. The constructor values feed a Variables object, which
 * gives them out both as a map and through a marshaller when a request body is composed. Every
 * parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data. Every composeRequestBody overload ends in OperationRequestBodyComposer; they differ only
 * in their defaults.
 */
package com.galvoto.collaborators

import com.apollographql.apollo.api.Input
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
import com.galvoto.type.PlaylistCollaborationRole
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * role defaults to Input.absent(), so it is left out of the request unless the caller supplies it.
 * memberId and playlistId are always sent.
 */
data class InviteCollaboratorToPlaylistMutation(
  val memberId: String,
  val playlistId: String,
  val role: Input<PlaylistCollaborationRole> = Input.absent()
) : Mutation<InviteCollaboratorToPlaylistMutation.Data,
    InviteCollaboratorToPlaylistMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["memberId"] = memberId
      result["playlistId"] = playlistId
      // Checks defined rather than null, so an absent role is omitted but a defined role holding
      // null is still sent as null.
      if (role.defined) {
        result["role"] = role.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("memberId", memberId)
        writer.writeString("playlistId", playlistId)
        if (role.defined) {
          // Writes rawValue, the server-side enum name, not the Kotlin enum constant.
          writer.writeString("role", role.value?.rawValue)
        }
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Data(it) resolves to the companion invoke, which reads the single Boolean field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in a fresh Buffer so the BufferedSource overload does the parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Sends the full query text with no persisted-query hash.
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets a caller turn on automatic persisted queries or drop the query text, for example to send
   * only OPERATION_ID.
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

  data class Data(
    val inviteCollaboratorToPlaylist: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeBoolean(RESPONSE_FIELDS[0], inviteCollaboratorToPlaylist)
    }

    companion object {
      /**
       * Each argument maps to the operation variable of the same name. false marks the field
       * non-nullable, and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          "inviteCollaboratorToPlaylist",
          "inviteCollaboratorToPlaylist",
          mapOf(
            "memberId" to mapOf("kind" to "Variable", "variableName" to "memberId"),
            "playlistId" to mapOf("kind" to "Variable", "variableName" to "playlistId"),
            "role" to mapOf("kind" to "Variable", "variableName" to "role")
          ),
          false,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws NullPointerException if the response holds null for this field or leaves
        // it out.
        val inviteCollaboratorToPlaylist = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          inviteCollaboratorToPlaylist = inviteCollaboratorToPlaylist
        )
      }

      /**
       * Builds the same mapper as responseFieldMapper, for callers that only hold the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    /**
     * Identifies QUERY_DOCUMENT to the server when persisted queries are used, so edit it together
     * with the document.
     */
    const val OPERATION_ID: String =
        "8ea20cf4347a912e934b04fac272fba70a786a95cfca43996ebbde71af81292f"

    /**
     * The escaped \$ stops Kotlin string templating, so the variables reach the server with their
     * leading dollar sign. The minifier then strips the formatting whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
              "mutation InviteCollaboratorToPlaylist(\$memberId: String!, \$playlistId: String!, \$role: PlaylistCollaborationRole) {\n"
              + "  inviteCollaboratorToPlaylist(memberId: \$memberId, playlistId: \$playlistId, role: \$role)\n"
              + "}"
          )

    /**
     * The name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "InviteCollaboratorToPlaylist"
    }
  }
}
