/*
 * Wraps a single GraphQL mutation for the Apollo client, with the two string arguments carried as
 * constructor properties. For a request, composeRequestBody passes this operation to
 * OperationRequestBodyComposer, which takes the minified QUERY_DOCUMENT and the variables object.
 * For a response, every parse overload ends in SimpleOperationResponseParser. That parser uses
 * responseFieldMapper, which builds Data by reading one nullable string field.
 */
package com.galvoto.content.tracks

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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "LocalVariableName", "CanBeVal", "PropertyName", "EnumEntryName", "ClassName", "FunctionName",
    "RemoveExplicitTypeArguments", "HasPlatformType", "RedundantVisibilityModifier")
/**
 * As a data class, two instances with equal assetId and id are equal and hash alike.
 */
data class PostAttachTagAudioFileMutation(
  val assetId: String,
  val id: String
) : Mutation<PostAttachTagAudioFileMutation.Data, PostAttachTagAudioFileMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Delegates to Data.invoke, so parsing and Mapper() share one reading path.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The full query text is always sent, and automatic persisted queries stay off unless the
   * three-argument overload is used.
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
   * Built once per instance; both methods read the immutable vals, so the map and the marshaller
   * always agree.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Keys must match the $assetId and $id names declared in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["assetId"] = this@PostAttachTagAudioFileMutation.assetId
      result["id"] = this@PostAttachTagAudioFileMutation.id
      return result
    }

    // Both properties are non-null Strings, so writeString never receives null here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("assetId", this@PostAttachTagAudioFileMutation.assetId)
      writer.writeString("id", this@PostAttachTagAudioFileMutation.id)
    }
  }

  /**
   * ## Operation
   *
   * ```
   * mutation PostAttachTagAudioFile($assetId: String!, $id: String!) {
   *   attachStreamFile(assetId: $assetId, id: $id)
   * }
   * ```
   */
  data class Data(
    val attachStreamFile: String?
  ) : Operation.Data {
    /**
     * Writes under the same RESPONSE_FIELDS entry that invoke reads, so a written value reads back
     * under the same key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Data.attachStreamFile)
    }

    companion object {
      /**
       * The argument map binds the field's assetId and id arguments to the variables of the same
       * names. The true flag marks the field optional, matching the nullable attachStreamFile.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("attachStreamFile", "attachStreamFile", mapOf<String, Any>(
          "assetId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "assetId"
          ),
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      /**
       * A null or missing field value yields Data with attachStreamFile set to null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          attachStreamFile = reader.readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "11c1056efc73e5e81668f503993afe90fc9cc78bbb58859ce5a63c992ff5e114"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * trimMargin drops everything up to each leading pipe before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostAttachTagAudioFile(${'$'}assetId: String!, ${'$'}id: String!) {
      |  attachStreamFile(assetId: ${'$'}assetId, id: ${'$'}id)
      |}
      """.trimMargin()
    )

    /**
     * The name matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAttachTagAudioFile"
    }
  }
}
