/*
 * Defines a GraphQL mutation that sends two required string arguments to the server's
 * attachMainAudioFile field and reads back one nullable string. The outer class holds the
 * arguments and exposes them as operation variables. It builds request bodies from the minified
 * query document. Every parse overload ends in SimpleOperationResponseParser, which builds Data
 * through responseFieldMapper. Data's companion declares the single response field once, and both
 * reading and writing use that array, so the field key cannot drift between them.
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

data class PostAttachMainAudioFileMutation(val assetId: String, val id: String) : Mutation<PostAttachMainAudioFileMutation.Data, PostAttachMainAudioFileMutation.Data, Operation.Variables> {

    /**
     * Excluded from Java serialization. The anonymous object reads assetId and id from the
     * enclosing instance, so it always reflects this mutation's arguments.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // These keys must match the $assetId and $id names declared in QUERY_DOCUMENT, or the
        // server will not bind the values.
        override fun valueMap(): Map<String, Any?> = mapOf(
        "assetId" to assetId,
        "id" to id
      )

        // Both values are written as strings. Their Kotlin types are non-null, which matches the
        // String! declarations in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeString("assetId", this@PostAttachMainAudioFileMutation.assetId)
          writer.writeString("id", this@PostAttachMainAudioFileMutation.id)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data's companion invoke operator, which reads the one declared field from the
     * reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper {
        Data(it)
      }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload. The overloads
     * without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Default body shape: the full query text is included and automatic persisted queries are off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
          operation = this@PostAttachMainAudioFileMutation, 
          autoPersistQueries = false, 
          withQueryDocument = true, 
          scalarTypeAdapters = scalarTypeAdapters
        )
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
    OperationRequestBodyComposer.compose(this@PostAttachMainAudioFileMutation, 
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * The operation's data and wrapped data types are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data
    /**
     * Response Data
     */
    public data class Data(
      val attachMainAudioFile: String?) : Operation.Data {
      override fun marshaller(): ResponseFieldMarshaller =
              ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], attachMainAudioFile)
      }

      companion object {
        /**
         * The field is nullable (true) and has no conditions. Its arguments point at the operation
         * variables by name rather than holding literal values.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("attachMainAudioFile", "attachMainAudioFile",
                    mapOf(
          "assetId" to mapOf(
          "kind" to "Variable", 
          "variableName" to "assetId"
        ), 
          "id" to mapOf(
          "kind" to "Variable", 
          "variableName" to "id"
        )
        ), true, null))
        /**
         * Yields Data with a null attachMainAudioFile when the server returns null for the field.
         */
        operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readString(RESPONSE_FIELDS[0])
        )

        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
            Data.invoke(reader)
        }
      }
    }

    companion object {
        /**
         * Returned by operationId(). It is a fixed constant and is not computed from the query
         * text here.
         */
        const val OPERATION_ID: String =
                "a35cfb3444dfda80f021ec2da360e0ebb4ef7bc943256014da0a24b9b733bd01"

        /**
         * The backslashes stop Kotlin from treating $assetId and $id as string templates.
         * Minification only shortens the whitespace before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation PostAttachMainAudioFile(\$assetId: String!, \$id: String!) {\n"
                        + "  attachMainAudioFile(assetId: \$assetId, id:\$id)\n"
                        + "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PostAttachMainAudioFile"
        }
    }
}
