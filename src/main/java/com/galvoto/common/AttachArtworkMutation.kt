/*
 * Defines an Apollo GraphQL mutation that sends an item id and an asset id to the attachArtwork
 * field and reads back one nullable string. The outer class supplies the operation id, the
 * minified document, the name and the variables. OperationRequestBodyComposer builds the request
 * body from these. SimpleOperationResponseParser parses the reply through responseFieldMapper,
 * which builds Data from a ResponseReader. The single RESPONSE_FIELDS entry in Data is shared by
 * reading and by marshalling.
 */
package com.galvoto.common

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class AttachArtworkMutation(val itemId: String, val assetId: String) :
    Mutation<AttachArtworkMutation.Data, AttachArtworkMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and closes over both constructor values, so every call to variables()
   * returns this same object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a fresh map on each call. These keys, and the ones written by marshaller below, must
    // match the $itemId and $assetId names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["itemId"] = this@AttachArtworkMutation.itemId
      this["assetId"] = this@AttachArtworkMutation.assetId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("itemId", this@AttachArtworkMutation.itemId)
      writer.writeString("assetId", this@AttachArtworkMutation.assetId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * The data type and the wrapped type are both Data, so no wrapping is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and delegates, so every parse overload ends in
   * SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both variables and the result are plain String, so the default adapters suffice.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false then true means the full query text is sent and automatic persisted queries are
   * not used.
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

  companion object {
    // Returned by operationId() and used by the composer when autoPersistQueries is true.
    const val OPERATION_ID: String = "c589d6b6dd1d8bbadd0963fd61093a1434af52bb54ec42bbae8444e73c55a4df"
    // trimMargin strips the leading pipes before minify collapses whitespace. ${'$'} emits a
    // literal dollar sign so Kotlin does not treat $itemId as a string template.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """mutation attachArtwork(${'$'}itemId: String!, ${'$'}assetId: String!) {
        |  attachArtwork(assetId: ${'$'}assetId, itemId: ${'$'}itemId)
        |}""".trimMargin()
    )
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "attachArtwork"
    }
  }

  data class Data(
    val attachArtwork: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.attachArtwork)
    }

    companion object {
      /**
       * The arguments map binds each GraphQL argument to the variable of the same name. true marks
       * the field optional, and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString(
              "attachArtwork",
              "attachArtwork",
              mapOf<String, Any>(
                      "assetId" to mapOf("kind" to "Variable", "variableName" to "assetId"),
                      "itemId" to mapOf("kind" to "Variable", "variableName" to "itemId")
                    ),
                      true,
                      null
                    )
            )

      /**
       * Reads index 0 only, and a null from the server stays null in Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val attachArtwork = reader.readString(RESPONSE_FIELDS[0])
        return Data(attachArtwork)
      }

      /**
       * Yields the same mapping as the outer responseFieldMapper().
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }
    }
  }
}
