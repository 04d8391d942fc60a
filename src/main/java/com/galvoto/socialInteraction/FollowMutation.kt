/*
 * Defines a GraphQL mutation that follows an item by its id, optionally with an interaction
 * context, and reads back a nullable boolean from the `follow` field. Apollo calls `variables()`
 * to build the request, sending the minified `QUERY_DOCUMENT`, the name and the operation id
 * through `OperationRequestBodyComposer`. For the response it calls `parse`, which uses
 * `responseFieldMapper` to build `Data` through `RESPONSE_FIELDS`. The context variable is sent
 * only when its `Input` is defined, so the default `Input.absent()` leaves it out of the request.
 */
package com.galvoto.socialInteraction

import com.apollographql.apollo.api.Input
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
import com.galvoto.type.InteractionItemContextInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Immutable request value: two instances with equal `itemId` and input compare equal, which lets
 * callers treat them as the same operation.
 */
data class FollowMutation(
  val itemId: String,
  val interactionItemContextInput: Input<InteractionItemContextInput> = Input.absent()
) : Mutation<FollowMutation.Data, FollowMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["itemId"] = itemId
        // `Input.absent()` omits the key entirely, while `Input.fromNullable(null)` is defined and
        // sends an explicit null.
        if (interactionItemContextInput.defined) {
          result["interactionItemContextInput"] = interactionItemContextInput.value
        }
        return result
      }

    override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                  writer.writeString("itemId", itemId)
                  if (interactionItemContextInput.defined) {
                    // A defined-but-null input passes a null marshaller, so the field is written
                    // as JSON null rather than skipped.
                    writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
                }
              }
            }
          }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { responseReader ->
        Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio `Buffer` so both byte and stream inputs share one parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Sends the full query text with default scalar adapters and no persisted-query hash.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * With `autoPersistQueries` true and `withQueryDocument` false, only `OPERATION_ID` identifies
   * the query, so the server must already know that hash.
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
  override fun operationId(): String = OPERATION_ID

  /**
   * Identity because the operation's data and wrapped types are the same `Data` class.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val follow: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeBoolean(RESPONSE_FIELDS[0], this.follow)
    }

    companion object {
      /**
       * Index 0 is shared by the marshaller and the reader, so adding fields must keep both in the
       * same order; `true` marks the field nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("follow", "follow", mapOf<String, Any>(
              "itemId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "itemId"
              ),
              "options" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "interactionItemContextInput"
              )
              ), true, null)
      )

      /**
       * `readBoolean` yields null when the server returns null for `follow`, giving `Data(follow =
       * null)`.
       */
      operator fun invoke(reader: ResponseReader) = Data(reader.run {
        readBoolean(RESPONSE_FIELDS[0])
      })

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
        reader -> Data(reader)
    }
  }
}

  companion object {
    const val OPERATION_ID: String = "7fe8f2b54cc70302d37c53d5593473aebc949f39fdd604add2bf217a63eb8362"

    /**
     * Minified once when the class loads, so every request reuses the same compact string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation Follow(${'$'}itemId: String!, ${'$'}interactionItemContextInput: InteractionItemContextInput) {
        |  follow(itemId: ${'$'}itemId, options: ${'$'}interactionItemContextInput)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "Follow"
    }
  }
}
