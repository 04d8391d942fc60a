/*
 * Defines an Apollo GraphQL mutation that sends one string identifier to the server's
 * requestNewPin field and reads back a nullable Boolean. The variables object exposes the
 * identifier both as a map and through a marshaller, under the name used by $identifier in the
 * minified document. composeRequestBody builds the JSON request body. The parse overloads hand the
 * response to SimpleOperationResponseParser, which builds Data through responseFieldMapper from
 * the single declared response field.
 */
package com.galvoto.account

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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostNewValidationCodeMutation(
   val identifier: String
) : Mutation<PostNewValidationCodeMutation.Data, PostNewValidationCodeMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["identifier"] = identifier
      return result
    }

    // The written key must match the $identifier variable declared in QUERY_DOCUMENT, or the
    // server will not bind the value.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer -> writer.writeString("identifier", identifier)
      }
    }
  }

  /**
   * Minified document of this operation
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
     // Delegates to Data's companion invoke, which reads the one field in RESPONSE_FIELDS.
     return ResponseFieldMapper { Data(it) }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that every parse overload ends in the BufferedSource
   * version.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Compose a JSON document of this operation with default scalar type adapters
   *
   * @return an operation document as [okio.ByteString]
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Compose a JSON document of this operation
   *
   * @param scalarTypeAdapters custom scalar type adapters
   * @return an operation document as [okio.ByteString]
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Compose a JSON document of this operation with custom scalar type adapters
   *
   * @param autoPersistQueries whether automatic persisted queries are used
   * @param withQueryDocument whether the operation document is included
   * @param scalarTypeAdapters custom scalar type adapters
   * @return an operation document as [okio.ByteString]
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

  /**
   * The fixed hash from the companion object, used by Apollo to identify this operation when
   * persisted queries are in use.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the operation's data type and its wrapped type, so it is returned
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * requestNewPin is null whenever the response holds null for that field, because the field is
   * declared optional.
   */
  data class Data(
     val requestNewPin: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
       return ResponseFieldMarshaller {
         // Writes the value back under the same field descriptor it was read from, so a marshal
         // and a read round-trip match.
         writer -> writer.writeBoolean(RESPONSE_FIELDS[0], requestNewPin)
       }
    }

    companion object {
      /**
       * One Boolean field whose identifier argument is bound to the operation variable of the same
       * name; the true marks it nullable, and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
         "requestNewPin",
         "requestNewPin",
         mapOf<String, Any?>(
          "identifier" to mapOf<String, Any?>(
           "kind" to "Variable",
           "variableName" to "identifier"
         )
        ),
         true,
         null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
         reader.readBoolean(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The id is a constant string, so it stays the same for every instance regardless of
     * identifier.
     */
    const val OPERATION_ID: String = "bf54cbf0234aae4b0c6fe4a3af4b41f06837d211b477774f0e3b67bcc96c124d"

    /**
     * Minified once when the class is loaded. The ${'$'} escape emits a literal dollar sign,
     * producing $identifier rather than a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostNewValidationCode(${'$'}identifier: String!) {
      |  requestNewPin(identifier: ${'$'}identifier)
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
       override fun name(): String = "PostNewValidationCode"
    }
  }
}
