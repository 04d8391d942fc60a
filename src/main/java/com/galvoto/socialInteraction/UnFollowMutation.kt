/*
 * Sends a GraphQL mutation, through the Apollo API, that asks the server to unfollow an item and
 * returns whether it did. The caller gives an item id and, optionally, a context input. The
 * variables object turns these into a value map and a request-body marshaller, and
 * composeRequestBody joins them with the minified query document. Responses go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the one
 * nullable Boolean field "unfollow".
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
 * The context input defaults to absent, so a caller who passes only itemId sends no
 * interactionItemContextInput variable at all.
 */
data class UnFollowMutation(
  val itemId: String,
  val interactionItemContextInput: Input<InteractionItemContextInput> = Input.Companion.absent()
) : Mutation<UnFollowMutation.Data, UnFollowMutation.Data, Operation.Variables> {
  /**
   * The anonymous object reads the outer constructor properties on every call, so the map and
   * marshaller always match this instance's values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["itemId"] = itemId
      // An absent Input is left out entirely, while a defined Input holding null is still added as
      // a null entry.
      if (interactionItemContextInput.defined) {
        result["interactionItemContextInput"] = interactionItemContextInput.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("itemId", itemId)
        if (interactionItemContextInput.defined) {
          // If the Input is defined but holds null, value?.marshaller() yields null and the field
          // is written as null.
          writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
     Data(reader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer so that the BufferedSource overload does the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With auto persisted queries off and the document included, the full query text is always sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this@UnFollowMutation,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@UnFollowMutation,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@UnFollowMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is passed through unchanged, which is why both Data type parameters are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val unfollow: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], unfollow)
      }
    }

    companion object {
      /**
       * The arguments map binds the server argument "options" to the variable
       * interactionItemContextInput, and the true flag marks the field as optional, so null is
       * accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("unfollow", "unfollow", mapOf<String, Any>(
              "itemId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "itemId"
              ),
              "options" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "interactionItemContextInput"
              )
        ), true, null))

      /**
       * Reads the field using the same ResponseField that the marshaller writes, so a parsed Data
       * can be written back under the same key.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          unfollow = reader.readBoolean(RESPONSE_FIELDS[0])
      )

      /**
       * Gives the same result as invoke, for callers that need a mapper object.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "be9ffaec58ea9c10d3caf72059f61d260b6a5a64e8362e010e28a5ec1169f950"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the "|" margins,
     * and minify collapses the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UnFollow(${'$'}itemId: String!, ${'$'}interactionItemContextInput: InteractionItemContextInput) {
        |  unfollow(itemId: ${'$'}itemId, options: ${'$'}interactionItemContextInput)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnFollow"
    }
  }
}
