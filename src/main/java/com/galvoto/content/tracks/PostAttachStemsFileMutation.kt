/*
 * Builds an Apollo GraphQL mutation that sends an assetId and an id to the server's
 * attachStemsFile field and reads back a nullable string. The two constructor values feed the
 * variables object. composeRequestBody serializes that object together with the minified query
 * document. Each parse overload funnels into SimpleOperationResponseParser, which calls
 * responseFieldMapper and so Data.invoke to read the single response field. Data.marshaller writes
 * that same field back out.
 */
package com.galvoto.content.tracks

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

/**
 * Equality and hashing cover only assetId and id, because variables is declared in the body rather
 * than the constructor.
 */
data class PostAttachStemsFileMutation(val assetId: String, val id: String) : Mutation<PostAttachStemsFileMutation.Data, PostAttachStemsFileMutation.Data, Operation.Variables> {
    
  override fun operationId(): String =
      OPERATION_ID
  
  override fun queryDocument(): String =
      QUERY_DOCUMENT
  
  override fun name(): OperationName =
      OPERATION_NAME
  
  override fun variables(): Operation.Variables = variables
  
  /**
   * Every parse path reaches this mapper, so response reading always ends in Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
  
  /**
   * The wrapped type is Data itself, so the value is returned unchanged, including null.
   */
  override fun wrapData(data: Data?) = data
  
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  
  /**
   * The bytes are written into a fresh Buffer so this overload reuses the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
  
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  
  /**
   * Both default overloads turn off automatic persisted queries and always include the full query
   * text.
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
   * This overload passes the caller's flags through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )
  
  /**
   * valueMap and the marshaller both read the same two constructor values. Their keys must match
   * the $assetId and $id names in QUERY_DOCUMENT for the server to bind them.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
        "assetId" to assetId,
        "id" to id
      )
    
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("assetId", assetId)
          writer.writeString("id", id)
        }
    }
  }
  
  /**
   * attachStemsFile is null when the server returns null for the field.
   */
  data class Data(
    val attachStemsFile: String?
  ) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], attachStemsFile)
    }
    
    companion object {
      /**
       * Reads field 0 by its response name "attachStemsFile" and wraps the result in Data.
       */
      operator fun invoke(reader: ResponseReader) = with(reader) {
        Data(
          attachStemsFile = readString(RESPONSE_FIELDS[0])
            )
      }
      
      /**
       * Does the same as the operation's responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
      
      /**
       * Each argument refers to an operation variable by name rather than holding a literal. The
       * true flag marks the field as optional, and null passes no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("attachStemsFile", "attachStemsFile", mapOf(
      	"assetId" to mapOf(
      	"kind" to "Variable", 
      	"variableName" to "assetId"
      	), 
      	"id" to mapOf(
      	"kind" to "Variable", 
      	"variableName" to "id"
      	)
      	), true, null)
          )
    }
  }
  
  companion object {
    /**
     * operationId() returns this fixed value.
     */
    const val OPERATION_ID: String =
        "438efe94b8bbfb5fef9747f20995de4b70e2a417686ae10dd62ab89c7c26c82c"
    
    /**
     * trimMargin strips the leading | characters before the text is minified, once, when the
     * companion is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """mutation PostAttachStemsFile(${'$'}assetId: String!, ${'$'}id: String!) {
          |  attachStemsFile(assetId: ${'$'}assetId, id: ${'$'}id)
          |}
        """.trimMargin()
      )
    
    val OPERATION_NAME: OperationName = object : OperationName {
      // This must equal the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "PostAttachStemsFile"
    }
  }
}
