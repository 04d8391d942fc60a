/*
 * Sends a GraphQL mutation that records a Google subscription purchase and reads back an optional
 * subscription status. The instance supplies its minified query document, operation name and
 * variables, which wrap the single purchase input. The composeRequestBody overloads hand all of
 * these to OperationRequestBodyComposer. Each parse overload ends in
 * SimpleOperationResponseParser, which builds the result through responseFieldMapper into Data.
 */
package com.galvoto.subscriptions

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
import com.galvoto.type.GoogleInitialSubscriptionPurchaseInput
import com.galvoto.type.MobileSubscriptionStatus

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostRecordSubscriptionFromGoogleMutation(
  val googleInitialSubscriptionPurchase: GoogleInitialSubscriptionPurchaseInput
) : Mutation<PostRecordSubscriptionFromGoogleMutation.Data, PostRecordSubscriptionFromGoogleMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the variables object built during construction, so each call on one instance gives the
   * same object.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { reader -> Data(reader) }
  }

  /**
   * Data serves as both the raw and the wrapped type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into a new Buffer and calls the BufferedSource overload, so both byte and
    // stream input take the same parsing path.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for persisted queries and true for the document, so the body carries the full
    // query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Builds a new map on each call; the key must match the $googleInitialSubscriptionPurchase
      // variable declared in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["googleInitialSubscriptionPurchase"] = googleInitialSubscriptionPurchase
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Writes the input as a nested object under the same variable name and lets the input
        // type's own marshaller write its fields.
        writer.writeObject("googleInitialSubscriptionPurchase",
            this@PostRecordSubscriptionFromGoogleMutation.googleInitialSubscriptionPurchase.marshaller())
      }
    }
  }

  data class Data(
    val recordSubscriptionFromGoogle: MobileSubscriptionStatus?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], recordSubscriptionFromGoogle?.rawValue)
      }
    }

    companion object {
      /**
       * Holds one enum field; its argument map points to the variable rather than an inline value,
       * and optional = true allows a null status.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forEnum(
          responseName = "recordSubscriptionFromGoogle",
          fieldName = "recordSubscriptionFromGoogle",
          arguments = mapOf(
            "googleInitialSubscriptionPurchase" to mapOf(
              "kind" to "Variable",
              "variableName" to "googleInitialSubscriptionPurchase"
              )
          ),
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          recordSubscriptionFromGoogle = readString(RESPONSE_FIELDS[0])?.let {
            MobileSubscriptionStatus.safeValueOf(it)
          }
        )
      }

      /**
       * Gives the same reader-to-Data mapping as responseFieldMapper for callers that hold only
       * the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d6da0c5d1c1d3164392d2d0a7af801df8e5096a3cffeeb14b233ef5b138025ad"

    /**
     * ${'$'} places a literal dollar sign in the raw string so Kotlin does not read it as a
     * template, and trimMargin removes the '|' margins before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostRecordSubscriptionFromGoogle(${'$'}googleInitialSubscriptionPurchase: GoogleInitialSubscriptionPurchaseInput!) {
        |  recordSubscriptionFromGoogle(googleInitialSubscriptionPurchase: ${'$'}googleInitialSubscriptionPurchase)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name inside QUERY_DOCUMENT.
      override fun name(): String = "PostRecordSubscriptionFromGoogle"
    }
  }
}
