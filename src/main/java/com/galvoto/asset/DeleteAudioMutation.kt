/*
 * Describes a GraphQL mutation that sends one audioID string as the assetId argument of the
 * deleteAudio field and reads back a nullable string. The composeRequestBody overloads hand this
 * operation, with its document, name and variables, to OperationRequestBodyComposer. Every parse
 * overload ends in SimpleOperationResponseParser, which builds Data from the response through
 * responseFieldMapper. Data's marshaller writes the field with the same RESPONSE_FIELDS entry it
 * is read with.
 */
package com.galvoto.asset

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

data class DeleteAudioMutation(
  val audioID: String
) : Mutation<DeleteAudioMutation.Data, DeleteAudioMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds a single "audioID" entry, whose name matches the $audioID variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["audioID"] = this@DeleteAudioMutation.audioID
    }

    // Writes the same value as valueMap, typed as a String input.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
      writer.writeString("audioID",  this@DeleteAudioMutation.audioID)  
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Data is also the wrapped type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and then parses through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<DeleteAudioMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<DeleteAudioMutation.Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults to sending the full query text without automatic persisted queries.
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
   * Lets the caller pick both request flags, unlike the two overloads above.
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
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val deleteAudio: String?
  ) : Operation.Data {
    // Writing from RESPONSE_FIELDS[0] keeps the output under the same deleteAudio key that invoke
    // reads.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.deleteAudio)
    }

    companion object {
      /**
       * Declares one field, marked optional (nullable), whose assetId argument is bound to the
       * audioID variable rather than a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("deleteAudio", "deleteAudio", mapOf<String, Any>(
          "assetId" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "audioID"
              )
        ), true, null)
      )

      /**
       * A null deleteAudio in the response stays null in Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readString(RESPONSE_FIELDS[0])
        )
      }

      /**
       * Yields the same mapping as invoke, wrapped as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e4bbc1fd237c3e5e874a5fb7de01ff055d039364dab1d15ea5d09a6ce986a034"

    /**
     * Built once when the companion is initialized; ${'$'} keeps Kotlin from treating $audioID as
     * a template, and trimMargin strips the | margins before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """mutation deleteAudio(${'$'}audioID: String!) {
          |  deleteAudio(assetId: ${'$'}audioID)
          |}""".trimMargin()
    )

    /**
     * Returns "deleteAudio", the same name the mutation declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteAudio"
    }
  }
}
