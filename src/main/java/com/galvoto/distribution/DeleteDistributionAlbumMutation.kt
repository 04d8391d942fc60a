/*
 * Builds the GraphQL mutation DeleteDistributionAlbum for the Apollo Android client, with the
 * album id as its only variable. That variable is exposed both as a value map and through an input
 * marshaller. OperationRequestBodyComposer composes request bodies from the operation id, document
 * and variables. SimpleOperationResponseParser parses responses, reading the single nullable
 * string field into Data through responseFieldMapper. wrapData returns the parsed Data unchanged,
 * so the mutation's result type equals its data type.
 */
package com.galvoto.distribution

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

data class DeleteDistributionAlbumMutation(val albumId: String) : Mutation<DeleteDistributionAlbumMutation.Data, DeleteDistributionAlbumMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("albumId", albumId)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("albumId", albumId)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Uses no persisted-query mode, includes the query document, and uses the default scalar
   * adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so every parse overload ends in the BufferedSource one
   * with explicit adapters.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The field is declared optional (the true flag in its ResponseField), so a missing or null
   * value in the response yields Data(null).
   */
  data class Data(val deleteDistributionAlbum: String?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], deleteDistributionAlbum)
    }

    companion object {
      /**
       * The arguments map binds the field's albumId argument to the operation variable of the same
       * name; index 0 is shared by reading and marshalling, so they stay in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("deleteDistributionAlbum", "deleteDistributionAlbum", mapOf<String, Any>(
          "albumId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "albumId"
        )
        ), true, null)
      )

      /**
       * Lets Data(reader) build an instance straight from a ResponseReader, which is what
       * responseFieldMapper and Mapper call.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val deleteDistributionAlbum = readString(RESPONSE_FIELDS[0])
        Data(
          deleteDistributionAlbum = deleteDistributionAlbum
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() to identify this operation in request bodies composed with
     * persisted queries.
     */
    const val OPERATION_ID: String = "0d3d593b515fce0691ee98a5d6d8e2af470255993d227a00dfcd192f7fc75d7e"

    /**
     * Minified once when the companion initialises; the escaped dollar signs keep Kotlin from
     * interpolating albumId into the string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation DeleteDistributionAlbum(\$albumId: String!) {\n" +
          "  deleteDistributionAlbum(albumId: \$albumId)\n" +
          "}"
    )

    /**
     * Reported by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteDistributionAlbum"
    }
  }
}
