/*
 * Builds and parses one GraphQL mutation, attachArtwork, which takes the two constructor strings
 * as the itemID and assetID variables and returns one nullable string. The variables object
 * supplies those values both as a map and through the input writer, and composeRequestBody sends
 * them with the minified QUERY_DOCUMENT. On the reply, parse hands the bytes to
 * SimpleOperationResponseParser, which reads the field through responseFieldMapper and
 * Data.invoke. The ByteString and no-adapter overloads all fall through to the BufferedSource
 * form, using ScalarTypeAdapters.DEFAULT when no adapters are given.
 */
package com.galvoto.content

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

/**
 * Equality, hashCode and copy use only itemID and assetID, because the variables field is declared
 * in the class body rather than in the constructor.
 */
data class PostAttachArtworkFileMutation(val itemID: String, val assetID: String) : Mutation<PostAttachArtworkFileMutation.Data, PostAttachArtworkFileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    
    // A new map is built on each call, keyed by the variable names that QUERY_DOCUMENT declares;
    // both values are non-null Strings, which matches the String! types there.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["itemID"] = this@PostAttachArtworkFileMutation.itemID
      result["assetID"] = this@PostAttachArtworkFileMutation.assetID
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("itemID", this@PostAttachArtworkFileMutation.itemID)
          writer.writeString("assetID", this@PostAttachArtworkFileMutation.assetID)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables
  
  override fun name(): OperationName = OPERATION_NAME
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data(responseReader)
      }
    }
  }

  /**
   * SimpleOperationResponseParser uses this operation's responseFieldMapper to turn the response's
   * data object into Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // The bytes are copied into a new Buffer so that the BufferedSource overload does the actual
    // parsing.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // This form always includes the full query text and never uses automatic persisted queries;
    // the three-argument overload lets callers set both.
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun operationId(): String = OPERATION_ID

  data class Data(val attachArtwork: String?) : Operation.Data {
    
    /**
     * The field is written under the same RESPONSE_FIELDS entry it is read from, so serialising
     * and reading stay symmetric.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], attachArtwork)        }
    }

    companion object {
      /**
       * The argument map says the server field takes itemId and assetId from the itemID and
       * assetID variables, which mirrors QUERY_DOCUMENT; the true flag marks the field optional,
       * so a null value is accepted.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("attachArtwork", "attachArtwork", mapOf<String, Any>("itemId" to mapOf("kind"
            to "Variable", "variableName" to "itemID"), "assetId" to mapOf("kind" to "Variable",
            "variableName" to "assetID")), true, null)
  )

      /**
       * Both Data(responseReader) in responseFieldMapper and Mapper resolve to this reader.
       */
      operator fun invoke(reader: ResponseReader): Data {
        
        val attachArtwork = reader.readString(RESPONSE_FIELDS[0])

        return Data(
          attachArtwork = attachArtwork
        )
      }

      
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
      }
    }
}
  
  /**
   * Data is returned unchanged, because the wrapped type and the data type are the same.
   */
  override fun wrapData(data: Data?): Data? = data
  
  companion object {
    const val OPERATION_ID: String =
        "7c2e5591cc080e613601b53c335c8b53125937d46c8fe52a8e311de640eb11f4"

    /**
     * trimMargin strips each line up to its bar, and ${'$'} yields a literal dollar sign for the
     * GraphQL variables; the minifier then compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostAttachArtworkFile(${'$'}itemID: String!, ${'$'}assetID: String!) {
        |  attachArtwork(itemId: ${'$'}itemID, assetId: ${'$'}assetID)
        |}
        |""".trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostAttachArtworkFile" }
  }
}
