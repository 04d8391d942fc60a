/*
 * Builds and decodes one Apollo GraphQL mutation that removes an album asset by its asset id.
 * composeRequestBody serializes the query document with the variables object. The server's reply
 * goes to a parse overload, and every overload ends in SimpleOperationResponseParser, which builds
 * Data through responseFieldMapper. Data carries one nullable string, and its reader and writer
 * share the same RESPONSE_FIELDS descriptor.
 */
package com.galvoto.content.albums

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource

data class PostRemoveAlbumAssetMutation(val assetId: String) : Mutation<PostRemoveAlbumAssetMutation.Data, PostRemoveAlbumAssetMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) resolves to the companion's invoke operator, so this mapper builds the same result as
   * Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload does the parsing. The two
   * shorter overloads below fill in ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the full query text is
   * sent with the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  /**
   * Marked transient so serializing the mutation skips this object. Equality of the data class
   * depends only on assetId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. The key must match the variable name declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["assetId"] = this@PostRemoveAlbumAssetMutation.assetId
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        // Written as a string to match the non-null String! variable type in the document.
        writer.writeString("assetId", assetId)
      }
    }
  }

  data class Data(val deleteAlbumAsset: String?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        // Index 0 is the same descriptor the reader uses, so written and read output match.
        writer.writeString(RESPONSE_FIELDS[0], deleteAlbumAsset)
      }
    }

    companion object {
      /**
       * The trailing true marks the field optional, which is why deleteAlbumAsset is nullable. The
       * arguments map binds the field's assetId argument to the operation variable.
       */
      private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("deleteAlbumAsset", "deleteAlbumAsset", mapOf(
          "assetId" to mapOf(
            "kind" to "Variable",
            "variableName" to "assetId"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        deleteAlbumAsset = reader.readString(RESPONSE_FIELDS[0])
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "4f96b4918fa2edd5def4c039c7f06d96df3428c95e57ab0d9fbb0e7ccc1c94be"

    /**
     * Minified once, when the companion object is first used. ${'$'} puts a literal dollar sign
     * into the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation PostRemoveAlbumAsset(${'$'}assetId: String!) {
        |  deleteAlbumAsset(assetId: ${'$'}assetId)
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostRemoveAlbumAsset"
    }
  }
}
