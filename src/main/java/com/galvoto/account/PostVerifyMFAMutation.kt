/*
 * Defines an Apollo GraphQL mutation that sends one required string, `code`, as the `pin` argument
 * of `verifyMfa`, and reads back a nullable string. The constructor value feeds the variables
 * object, which exposes it both in the value map and when the request body is written. The
 * composeRequestBody and parse overloads hand this instance to Apollo's composer and parser.
 * Responses become Data through a ResponseReader that uses the single field descriptor in
 * RESPONSE_FIELDS.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostVerifyMFAMutation(
  val code: String
) : Mutation<PostVerifyMFAMutation.Data, PostVerifyMFAMutation.Data, Operation.Variables> {
  /**
   * Transient keeps this anonymous object out of Java serialization. It reads `code` from the
   * enclosing instance, so it always reflects the constructor value.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      return mutableMapOf<String, Any?>("code" to code)
    }

    override fun marshaller(): InputFieldMarshaller {
      // The key "code" must match the `$code` variable in QUERY_DOCUMENT. Otherwise the server
      // receives no value for that non-null variable.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("code", code)
      }
    }
  }

  override fun queryDocument(): String {
    return Companion.QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun name(): OperationName {
    return Companion.OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke({ reader -> Data(reader) })
  }

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are wrapped in a fresh okio Buffer, so both parse paths end in the same
   * BufferedSource overload and use the same parser.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full document text with persisted-query lookup off. The no-argument overload below
   * does the same with the default scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data and the wrapped data are the same type here, so the value passes through unchanged,
   * including null.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val verifyMfa: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], verifyMfa)
      }
    }

    companion object {
      /**
       * The field's response name and field name are both verifyMfa. The argument map binds its
       * `pin` argument to the `code` variable, and `true` marks the field as optional, so
       * readString may yield null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("verifyMfa", "verifyMfa", mapOf<String, Any?>("pin" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "code"
          )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          verifyMfa = reader.readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Built once when the companion initializes. trimMargin strips the leading bars first, and
     * then the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostVerifyMFA(${'$'}code: String!) {
        |  verifyMfa(pin: ${'$'}code)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "PostVerifyMFA"
      }
    }

    /**
     * Returned by operationId(). The three-argument composeRequestBody overload lets a caller turn
     * on persisted queries or leave out the document text.
     */
    const val OPERATION_ID: String = "c9ce76ea85d2179d235ff8f5dbfa21e4b2af2eb1733e15b8e43bec8188a0dd56"
  }
}
