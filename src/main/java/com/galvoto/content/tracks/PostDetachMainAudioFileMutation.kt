/*
 * Sends a GraphQL mutation that takes one string id and reads back one optional string field,
 * detachMainAudioFile. The instance's id is its only variable: valueMap and the marshaller both
 * put it under the key "id", which QUERY_DOCUMENT and the response field's arguments refer to.
 * Request bodies are built by OperationRequestBodyComposer. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 */
package com.galvoto.content.tracks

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

data class PostDetachMainAudioFileMutation(
  val id: String
) : Mutation<PostDetachMainAudioFileMutation.Data, PostDetachMainAudioFileMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
        "id" to this@PostDetachMainAudioFileMutation.id
      )

      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("id", this@PostDetachMainAudioFileMutation.id)
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The raw and wrapped data types are both Data, so the value passes through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  /**
   * Each response root is read by Data.invoke, the same path Data.Mapper() uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer, so all parsing goes through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is always embedded and automatic persisted queries are never
   * used.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether to use persisted queries and whether to include the document
   * text.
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

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val detachMainAudioFile: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        // Writes the single field back under the same response name; a null value is written as
        // null.
        it.writeString(RESPONSE_FIELDS[0], this@Data.detachMainAudioFile)
    }

    companion object {
        /**
         * Marked optional, so a missing or null field gives detachMainAudioFile = null rather than
         * a failure. The arguments map binds the field's id argument to the variable named id.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
            responseName = "detachMainAudioFile",
    fieldName = "detachMainAudioFile",
    arguments =
    mapOf("id" to mapOf("kind" to "Variable",
    "variableName" to "id")),
    optional = true,
    conditions = null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          detachMainAudioFile =
          readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
          Data.invoke(it)
      }
    }
  }

  companion object {
      const val OPERATION_ID: String =
        "00029631dc0eeb834bbcaeef3b2a8486348108e7809e93401a3b5d07b29c0f95"

      /**
       * ${'$'} yields a literal dollar sign, so the text reads $id. The document is minified once,
       * when the companion is initialized.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostDetachMainAudioFile(${'$'}id: String!) {
      |  detachMainAudioFile(id:${'$'}id)
      |}
        """.trimMargin()
      )

      val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "PostDetachMainAudioFile"
      }
  }
}
