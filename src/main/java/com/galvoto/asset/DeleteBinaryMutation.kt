/*
 * Sends a GraphQL mutation that deletes an asset by ID and reads back the nullable string the
 * server returns. The binaryID constructor value flows into the variables object, which exposes it
 * both as a map and as the String variable named in the query document. Request bodies are
 * composed from this operation. Responses are parsed by SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data from its single deleteImage field, and Data can write itself
 * back out through the same field descriptor.
 */
package com.galvoto.asset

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

data class DeleteBinaryMutation(
  val binaryID: String
) : Mutation<DeleteBinaryMutation.Data, DeleteBinaryMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
        "binaryID" to binaryID)

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The key must match the $binaryID variable declared in QUERY_DOCUMENT.
          writer.writeString("binaryID", binaryID)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer and delegates to the BufferedSource overload, so every
   * parse variant ends in SimpleOperationResponseParser.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * autoPersistQueries=false and withQueryDocument=true make the body carry the full minified
   * query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is its own wrapped form, so the value is returned as is, null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val deleteImage: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], deleteImage)
      }
    }

    companion object {
      /**
       * The argument map records that deleteImage is called with assetId bound to the binaryID
       * variable; the true flag marks the field optional, so a null deleteImage yields
       * Data(deleteImage = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("deleteImage", "deleteImage", mapOf(
        "assetId" to mapOf(
        "kind" to "Variable",
        "variableName" to "binaryID"
        )
      ), true, null))

      operator fun invoke(reader: ResponseReader): Data = Data(
          deleteImage = reader.readString(Data.RESPONSE_FIELDS[0])
      )

      /**
       * Same mapping as the outer responseFieldMapper, for callers that only hold the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the request body composer uses it when automatic persisted
     * queries are requested.
     */
    const val OPERATION_ID: String =
        "81a317b44eaacf71fb8baa89a518049670906327e6780853e205ce32f728d806"

    /**
     * Minified once when the companion initializes; trimMargin strips the | markers and ${'$'}
     * yields the literal dollar sign GraphQL variables need.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation deleteBinary(${'$'}binaryID: String!) {
        |  deleteImage(assetId: ${'$'}binaryID)
        |}
        """.trimMargin()
          )

    /**
     * The operation is named deleteBinary, while the server field it selects is deleteImage.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteBinary"
    }
  }
}
