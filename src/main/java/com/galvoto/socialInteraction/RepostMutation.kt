/*
 * Builds a GraphQL mutation that reposts one item by its id, optionally sending an interaction
 * context object as the "options" argument, and reads back one nullable Boolean. The caller builds
 * it with its arguments. The client then asks it for variables, the minified query text and a
 * request body, and later hands the response bytes to parse. Parse builds Data from the "repost"
 * field through responseFieldMapper. Constant pieces live in companion objects shared by every
 * instance.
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
import com.galvoto.type.InteractionItemContextInput
import okio.BufferedSource
import okio.ByteString

data class RepostMutation(
  val itemId: String,
  val interactionItemContextInput: Input<InteractionItemContextInput> = Input.absent()
) : Mutation<RepostMutation.Data, RepostMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps insertion order, so itemId always comes first. The context entry is
    // added only when the Input is defined: Input.absent() leaves the key out entirely, while a
    // defined Input holding null puts a null value.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("itemId", itemId)
      if (interactionItemContextInput.defined) {
        put("interactionItemContextInput", interactionItemContextInput.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      // Mirrors valueMap so that the request body and the variable map agree on which keys are
      // present.
      override fun marshal(writer: InputFieldWriter) {
         writer.writeString("itemId", itemId)
              if (interactionItemContextInput.defined) {
        // A defined Input whose value is null writes a null object here, because the safe call
        // yields null instead of a marshaller.
        writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
      } 
      }

    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data.invoke, the same path that Data.Mapper uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> RepostMutation.Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer, so every parse overload ends in
   * SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With no flags given, this sends the full query document and leaves persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = scalarTypeAdapters
          )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
   * Data is both the raw and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val repost: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], repost)
    }

    companion object {
      /**
       * The single field's arguments bind itemId and options to the variables by name. Renaming a
       * variable therefore means changing it here, in valueMap and in QUERY_DOCUMENT. The true
       * marks the field optional, matching the nullable repost.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forBoolean("repost","repost", mapOf<String, Any>(
        "itemId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "itemId"
          ),
        "options" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "interactionItemContextInput"
          )
        ), true, null)
      )

      /**
       * Reads with the same RESPONSE_FIELDS entry that marshaller writes, so both sides use the
       * key "repost".
       */
      operator fun invoke(reader: ResponseReader): RepostMutation.Data {
        return RepostMutation.Data(
          repost = reader.readBoolean(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> RepostMutation.Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6e9f3f458ee670c9b425e8a46638580d8b75ae4833867cc685a970d6365bd4b5"

    /**
     * ${'$'} yields a literal dollar sign, which avoids Kotlin string templates. trimMargin strips
     * the "|" prefixes, and then minify compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |mutation Repost(${'$'}itemId: String!, ${'$'}interactionItemContextInput: InteractionItemContextInput) {
          |  repost(itemId: ${'$'}itemId, options: ${'$'}interactionItemContextInput)
          |}
          """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Repost"
    }
  }
}
