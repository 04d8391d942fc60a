/*
 * Defines a GraphQL mutation for the Apollo client that sends one ActivityInput as the $activity
 * variable and reads back a single nullable string field named action. The outer class supplies
 * the query text, operation id, name and variables. When a request body is composed, the variables
 * object writes the activity through the input's own marshaller. Response bytes go through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data from a
 * ResponseReader, and Data's marshaller writes that same field back out.
 */
package com.galvoto.account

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
import com.galvoto.type.ActivityInput

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostActionMutation(
  val activity: ActivityInput
) : Mutation<PostActionMutation.Data, PostActionMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and closed over activity; since it sits outside the constructor it
   * takes no part in the data class's equals, hashCode or toString.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $activity variable in QUERY_DOCUMENT and the variableName in
      // RESPONSE_FIELDS, or the server sees an unbound variable.
      result["activity"] = activity
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("activity", activity.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so every parse overload ends in the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always send the full query text and never use automatic persisted
   * queries; only the three-argument form lets the caller choose.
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
   * Data is returned unchanged because the operation's data type and wrapped type are the same
   * class.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val action: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], action)
    }

    companion object {
      /**
       * Arguments are: response name, field name, the action field's activity argument bound to
       * the activity variable, true marking the field optional (nullable), and no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("action", "action", mapOf("activity" to mapOf(
        "kind" to "Variable", 
        "variableName" to "activity"
        )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Index 0 is the only field, and the marshaller above writes the same entry, so reading
        // and writing stay symmetric.
        val action = reader.readString(RESPONSE_FIELDS[0])
        return Data(
        action
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(
        responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2b6a8d57ecf28ce03aca87e207dfbfc83ddb9f8d2b0868a4e310e10e39be4359"

    /**
     * The backslash keeps Kotlin from treating $activity as a string template, so the literal
     * variable reference reaches the server.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation PostAction(\$activity: ActivityInput!) {\n" +
          "  action(activity: \$activity)\n" +
          "}"
    )

    /**
     * Must match the PostAction name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAction"
    }
  }
}
