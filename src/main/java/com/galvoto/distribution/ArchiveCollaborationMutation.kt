/*
 * Models one GraphQL mutation that archives a collaboration by its string id, for the Apollo
 * runtime. The constructor's id feeds the variables object, which exposes it as a map and writes
 * it into the request. composeRequestBody pairs those variables with the minified QUERY_DOCUMENT.
 * Every parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper, and wrapData passes that Data through unchanged.
 */
package com.galvoto.distribution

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ArchiveCollaborationMutation(val id: String) : Mutation<ArchiveCollaborationMutation.Data, ArchiveCollaborationMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["id"] = id
        return result
      }

      override fun marshaller(): InputFieldMarshaller {
        return object: InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {

            // The "id" key here must match the $id variable declared in QUERY_DOCUMENT, or the
            // server sees an unbound required argument.
            writer.writeString("id", id)

          }

        }
      }

    }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      return Data(responseReader)
    }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * This overload fixes the defaults: the full document is sent and automatic persisted queries
   * are off; the overload below lets callers pick both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
          )

  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val archiveCollaboration: String?
  ) : Operation.Data {
    /**
     * Writes the field with the same descriptor that invoke reads, so a parsed Data can be
     * serialized back in the same shape.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], archiveCollaboration)
    }

    companion object {
      /**
       * The argument map marks id as bound to the $id variable rather than a literal, and the true
       * flag marks the field optional, matching the nullable String? in Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "archiveCollaboration",
          "archiveCollaboration",
          mapOf("id" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "id"
                    )
                  ),
          true, null)
      )

      /**
       * Reads the single field at index 0, so the descriptor array and this constructor call must
       * stay in step if fields are added.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          archiveCollaboration = readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    /**
     * Constant returned by operationId(), kept fixed rather than computed from the document.
     */
    const val OPERATION_ID: String =
        "119e28a4f9376394b8f143879d8118ea45331cbb5c59ed131bd140e446bb7bb8"

    /**
     * Minified once when the companion initializes; the String! type makes id required by the
     * server.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation ArchiveCollaboration(\$id: String!) {\n" +
          "  archiveCollaboration(id: \$id)\n"+
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
       return "ArchiveCollaboration"
      }
    }
  }
}
