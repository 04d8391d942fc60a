/*
 * Builds a GraphQL mutation that reports an item with a code and a message, and turns the server's
 * reply into one nullable string. The three constructor properties feed a variables object, which
 * gives them both as a map and as a marshaller that writes them into the request. Request bodies
 * are composed from the minified query document plus those variables. Responses go through the
 * response field mapper into Data, whose single field matches the document's report selection.
 */
package com.galvoto.support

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
import com.galvoto.type.ReportCode
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostReportItemMutation(
  val itemId: String,
  val code: ReportCode,
  val message: String
) : Mutation<PostReportItemMutation.Data, PostReportItemMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and marked transient, so Java serialization skips it while the three
   * properties it reads are kept.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("itemId", itemId)
      put("code", code)
      put("message", message)
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) = writer.run {
        writeString("itemId", itemId)
        // The enum is written as its rawValue string, while valueMap above keeps the ReportCode
        // object itself.
        writeString("code", code.rawValue)
        writeString("message", message)
      }
    }
  }


  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are wrapped in a fresh Buffer, so every parse overload ends in the BufferedSource
   * parser; overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads turn persisted queries off and always include the full document; only the
   * three-argument form lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ):
      ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * A fixed id returned with the document, which the composer can send in its place when persisted
   * queries are requested.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The parsed Data is passed through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val report: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], report)
    }

    companion object {
      /**
       * The one field reads report, with its three arguments bound to the operation variables of
       * the same names. The true flag marks the field optional, which is why report is a nullable
       * String.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("report", "report", mapOf<String, Any?>(
          "itemId" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "itemId"
          )
,
          "code" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "code"
          )
,
          "message" to mapOf<String, Any?>(
            "kind" to "Variable", 
            "variableName" to "message"
          )

        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Reads through the same field definition that the marshaller writes with, so parsing and
        // writing stay symmetric.
        val report_ = reader.readString(RESPONSE_FIELDS[0])
        return Data(report_)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "cb64442d1298d2d845ae6e608c488fa5af521c7dd5356b4852b02639a835ef81"

    /**
     * Minified once when the companion loads. The ${'$'} escapes keep the dollar signs literal
     * inside the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation PostReportItem(${'$'}itemId: String!, ${'$'}code: ReportCode!, ${'$'}message: String!) {
        |  report(itemId: ${'$'}itemId, code: ${'$'}code, message: ${'$'}message)
        |}
        """.trimMargin()
    )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostReportItem"
    }
  }
}
