/*
 * Describes a single GraphQL mutation that deletes a publishing track by its id and turns the
 * server's reply into a typed result. The id given to the constructor is exposed through a
 * variables object that both lists it by name and writes it as a string input. Request bodies are
 * built from the fixed query document, operation name and id in the companion object. Responses
 * are read by looking up the one nullable string field described in Data's field table.
 */
package com.galvoto.publishing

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

/**
 * Being a data class, two instances with the same publishingTrackId compare equal.
 */
data class DeletePublishingTrackMutation (

        val publishingTrackId: String
) : Mutation<DeletePublishingTrackMutation.Data, DeletePublishingTrackMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables()  {
    override fun valueMap(): Map<String, Any?> {
      // A new map is built on every call, so callers cannot alter the stored id through it.
      val result = mutableMapOf<String, Any?>()
      result["publishingTrackId"] = publishingTrackId

      return result
    }
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("publishingTrackId", publishingTrackId)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data>
      = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  /**
   * Every parse overload ends here: ByteStrings are wrapped in a Buffer, missing adapters become
   * ScalarTypeAdapters.DEFAULT, and the parser reads fields through responseFieldMapper.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and turns off automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  /**
   * No wrapping is applied, so the parsed Data is handed back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val deletePublishingTrack: String?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], deletePublishingTrack)
    }

    companion object {
      /**
       * Index 0 is shared by the marshaller and the reader, so both must stay aligned. The field
       * takes its id argument from the publishingTrackId variable, and the true flag marks it as
       * nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("deletePublishingTrack", "deletePublishingTrack", mapOf("id" to mapOf(
          "kind" to "Variable",
          "variableName" to "publishingTrackId"
        )), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

      operator fun invoke(reader: ResponseReader): Data = Data(
        deletePublishingTrack = reader.readString(RESPONSE_FIELDS[0])
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "35731608393bfd99c8d16ab0e68e3b8b8af9988632dbfc1967ffca94489b6eca"
    /**
     * Minified once when the class loads; ${'$'} produces a literal dollar sign for the GraphQL
     * variable.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation DeletePublishingTrack(${'$'}publishingTrackId: String!) {\n"
      + "  deletePublishingTrack(id: ${'$'}publishingTrackId)\n"
      + "}"
    )
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeletePublishingTrack"
    }
  }
}
