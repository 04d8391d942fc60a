/*
 * Defines a GraphQL mutation for the Apollo client that sends an item id and an optional
 * interaction context and reads back a single nullable boolean named like. The variables object
 * supplies those inputs when a request body is composed, both as a name-to-value map and through
 * an input marshaller. The parse overloads all end in SimpleOperationResponseParser, which builds
 * Data through responseFieldMapper from the one "like" field. The companion object holds the fixed
 * operation id, the minified query text and the operation name.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class LikeMutation(
  val itemId: String,
  val interactionItemContextInput: Input<InteractionItemContextInput> = Input.absent()
) : Mutation<LikeMutation.Data, LikeMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["itemId"] = itemId
      // An absent input leaves the key out entirely, so the server sees the variable as unset. A
      // defined input whose value is null is still sent, with a null value.
      if (interactionItemContextInput.defined) {
        result["interactionItemContextInput"] = interactionItemContextInput.value
             }
      return result
      }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("itemId", itemId)
      if (interactionItemContextInput.defined) {
        // When the input is defined but holds null, the safe call passes null, so the field is
        // written as null rather than skipped.
        writer.writeObject("interactionItemContextInput", interactionItemContextInput.value?.marshaller())
      }
    }
    }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type here, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
    Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true turn off automatic persisted queries and keep the full query
   * document in the body. The overload below uses the same values with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val like: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], like)
    }

    companion object {
      /**
       * In the argument map, the field's itemId argument is bound to the itemId variable and its
       * options argument to interactionItemContextInput. The true flag marks the field as
       * nullable, and null means it has no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forBoolean("like", "like", mapOf<String, Any>(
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
       * This reads index 0, the same entry the marshaller writes, so writing and reading Data stay
       * in step.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          like = readBoolean(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "8c700e54354fefc005408054e6a2f2cd151532f27b85f9166e9e125aaefb9ad2"

    /**
     * The ${"$"} pieces put a literal dollar sign into the raw string. trimMargin strips the text
     * up to each bar before the minifier compacts it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation Like(${"$"}itemId: String!, ${"$"}interactionItemContextInput: InteractionItemContextInput) {
      |  like(itemId: ${"$"}itemId, options: ${"$"}interactionItemContextInput)
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "Like"
    }
  }
}
