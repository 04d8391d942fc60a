/*
 * Builds the PostDeleteContract GraphQL mutation for the Apollo client. The id passed in becomes
 * the single $id variable, the request body carries the full query text, and the answer is read
 * into Data, which holds the nullable deleteContract string. Apollo calls variables, queryDocument
 * and composeRequestBody to send the request. The parse overloads all funnel into
 * SimpleOperationResponseParser, with responseFieldMapper building Data.
 */
package com.galvoto.contracts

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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Deletes (a draft) or archives (a published contract) the contract with the id; the server
 * answers with a string.
 */
data class PostDeleteContractMutation(
  val `id`: String
) : Mutation<PostDeleteContractMutation.Data, PostDeleteContractMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $id variable name in QUERY_DOCUMENT.
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Writes id as a string, matching the String! type declared for $id.
          writer.writeString("id", id)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and reuses the BufferedSource overload, so every parse
   * path reaches SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, each body built here includes the
   * whole query text.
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
   * The only overload that lets the caller choose persisted-query and query-text behaviour.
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
   * Data is both the parsed type and the wrapped type, so it passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val deleteContract: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], deleteContract)
    }

    companion object {
      /**
       * Declares one string field, deleteContract, whose id argument is bound to the $id variable;
       * the true flag marks the field optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("deleteContract", "deleteContract", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      /**
       * Reads the field at index 0 of RESPONSE_FIELDS, the same entry the marshaller writes back.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val deleteContract = reader.readString(RESPONSE_FIELDS[0])

        return Data(
          deleteContract = deleteContract
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper, for callers that only have the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "257a6b6687d22d5f92135a4b6eff00ab01710908eefedec2ce71a18ce436e55e"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the | margins, and
     * the minifier collapses the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostDeleteContract(${'$'}id: String!) {
      |  deleteContract(id: ${'$'}id)
      |}
      """.trimMargin()
    )

    /**
     * Must match the mutation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostDeleteContract"
    }
  }
}
