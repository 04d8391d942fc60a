/*
 * Defines a GraphQL mutation that unlikes an item: it sends an item id and an optional context
 * input, and reads back a nullable Boolean. Apollo gets the variables from variables() and builds
 * the request with composeRequestBody. Each parse overload passes the response to
 * SimpleOperationResponseParser, which builds Data from the unlike field. The id, document and
 * name are constants shared by every instance.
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
 * interactionItemContextInput defaults to Input.absent(), so unless a caller supplies it, the
 * variable is left out of both the marshalled request and valueMap.
 */
data class UnlikeMutation(
  val itemId: String,
  val interactionItemContextInput: Input<InteractionItemContextInput> = Input.absent()
) : Mutation<UnlikeMutation.Data, UnlikeMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("itemId", itemId)
        // A defined Input whose value is null still reaches writeObject, with a null marshaller,
        // while an absent one writes nothing.
        if (interactionItemContextInput.defined) {
          writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
        }
      }
    }

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("itemId", itemId)
      // Mirrors marshaller with the same keys and the same defined check, but stores the raw input
      // object rather than its marshaller.
      if (interactionItemContextInput.defined) {
        put("interactionItemContextInput", interactionItemContextInput.value)
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The other parse overloads end here: a ByteString is written into an okio Buffer, and missing
   * adapters become ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one turn off automatic persisted queries and send the full
   * query document; only the three-argument form lets callers choose.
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
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * unlike is null when the response carries null for that field.
   */
  data class Data (
    val unlike: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], unlike)
    }

    companion object {
      /**
       * Reads through RESPONSE_FIELDS[0], the same entry marshaller writes, so reading and writing
       * agree on the field.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            unlike = reader.readBoolean(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Binds the field's itemId argument to the itemId variable and its options argument to
       * interactionItemContextInput, matching QUERY_DOCUMENT; true marks the field optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forBoolean("unlike", "unlike", mapOf<String, Any>(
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
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ffd347d1608dff591f0a21e3e42e9f26b8e6cd9d263ce3679978da5dd00f3ade"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, and trimMargin strips the |
     * margins before minifying, once per class load.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation Unlike(${'$'}itemId: String!, ${'$'}interactionItemContextInput: InteractionItemContextInput) {
          |  unlike(itemId: ${'$'}itemId, options: ${'$'}interactionItemContextInput)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Unlike"
    }
  }
}
