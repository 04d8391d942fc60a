/*
 * Wraps one GraphQL mutation that calls archiveCollaboration with a single string id and reads
 * back a nullable string result, for use with the Apollo client runtime. The constructor value
 * reaches the request in two ways: valueMap exposes it as a map, and the marshaller writes it as
 * the String variable declared in the query document. Request bodies are built by
 * OperationRequestBodyComposer from this object. Replies are parsed by
 * SimpleOperationResponseParser, which uses Data.Mapper to build Data from the one response field.
 */
package com.galvoto.collaborators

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostDeleteContentCollaborationMutation(
  val collaborationId: String
) : Mutation<PostDeleteContentCollaborationMutation.Data, PostDeleteContentCollaborationMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $collaborationId variable in QUERY_DOCUMENT, which is declared
      // non-null as String!.
      result["collaborationId"] = collaborationId

      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller(fun(writer: InputFieldWriter) {
        // This is written as a string to agree with the String! type of the variable, under the
        // same name that valueMap uses.
        writer.writeString("collaborationId", collaborationId)
      })
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * All four parse overloads end here: ByteString input is first written into an okio Buffer, and
   * calls without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always send the full query text with automatic persisted queries turned
   * off, and only the three-argument form lets callers change those flags.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is already the type returned to callers, so it passes through unchanged, null included.
   */
  override fun wrapData(`data`: Data?): Data? = data

  data class Data(
    val archiveCollaboration: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], archiveCollaboration)
    }

    companion object {
      /**
       * The arguments map binds archiveCollaboration's id argument to the collaborationId
       * variable, and the true flag marks the field optional, so a null value in the reply is
       * accepted.
       */
      private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString(
                      "archiveCollaboration",
                      "archiveCollaboration",
                      mapOf<String, Any>(
                              "id" to mapOf<String, Any>(
                                      "kind" to "Variable",
                                      "variableName" to "collaborationId"
                              )
                      ),
                      true,
                      null
              )
      )

      @Suppress("NAME_SHADOWING", "USELESS_CAST")
      operator fun invoke(reader: ResponseReader): Data {
        // Index 0 is the only entry, and the marshaller above writes that same entry, so reading
        // and writing agree on the field.
        return Data(
            reader.readString(RESPONSE_FIELDS[0])
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        """fa4764819b80a4c5d8d6253663b75d20b0baaebb3673618b24efe33e084972e8"""

    /**
     * The document is minified once, when the companion object is initialised; ${'$'} puts a
     * literal dollar sign into the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostDeleteContentCollaboration(${'$'}collaborationId: String!) {
      |  archiveCollaboration(id: ${'$'}collaborationId)
      |}
      """.trimMargin()
    )

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostDeleteContentCollaboration"
    }
  }
}
