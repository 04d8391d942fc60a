/*
 * Wraps a single GraphQL query that asks the server whether an IPI number string is valid, for use
 * with the Apollo client. The constructor's ipiNumber reaches the request in two ways: as a
 * variables map and through a marshaller that writes it as the non-null $ipiNumber String
 * argument. Request bodies are composed from the minified QUERY_DOCUMENT and OPERATION_ID.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper so Data reads
 * its one nullable boolean through RESPONSE_FIELDS.
 */
package com.galvoto.publishing

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class IsIPINumberValidQuery(val ipiNumber: String) : Query<IsIPINumberValidQuery.Data, IsIPINumberValidQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["ipiNumber"] = ipiNumber
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer -> writer.writeString("ipiNumber", ipiNumber)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    reader -> Data.invoke(reader)
  }

  /**
   * Every parse overload ends here: ByteString input is first written into an okio Buffer, and
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The false and true arguments turn autoPersistQueries off and include the query document,
    // following the parameter order of the three-argument overload below.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is returned unchanged, so the wrapped type and the parsed type are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * validIpiNumber is null when the server sends null or omits the field, because the field is
   * declared optional in RESPONSE_FIELDS.
   */
  data class Data(val validIpiNumber: Boolean?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer -> writer.writeBoolean(RESPONSE_FIELDS[0], validIpiNumber)
    }

    companion object {
      /**
       * The arguments map binds the field's ipiNumber argument to the query variable of the same
       * name, mirroring QUERY_DOCUMENT. Index 0 is the only entry, and both the marshaller and
       * invoke use it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("validIpiNumber", "validIpiNumber", mapOf<String, Any>(
            "ipiNumber" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "ipiNumber"
            )
          ), true, null))

      operator fun invoke(reader: ResponseReader): Data {
        val validIpiNumber = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(validIpiNumber)
      }

      /**
       * Gives the same reading logic as responseFieldMapper to callers that hold only the Data
       * type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "1f61e5b00eef396e044635c0746ef4307760d4340f9a04167a693eae7d255fc2"

    /**
     * trimMargin strips the leading pipes, and ${'$'} yields a literal dollar sign, so the text
     * holds the $ipiNumber variable reference before minify runs.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query isIPINumberValid(${'$'}ipiNumber: String!) {
        |  validIpiNumber(ipiNumber: ${'$'}ipiNumber)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "isIPINumberValid"
    }
  }
}
