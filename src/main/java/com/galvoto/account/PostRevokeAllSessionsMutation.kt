/*
 * Defines a mutation with no variables for the older Apollo Android API, where parsing and
 * marshalling are written out by hand instead of going through generated adapters.
 * composeRequestBody builds a request body by handing this operation to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data from a ResponseReader. Data and RevokeAllSessions each
 * keep a private RESPONSE_FIELDS array. Reading, through invoke, and writing, through marshaller,
 * both index that array by position.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class PostRevokeAllSessionsMutation : Mutation<PostRevokeAllSessionsMutation.Data, PostRevokeAllSessionsMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the exposed type here, so wrapping returns it unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer so that the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The false and true are autoPersistQueries and withQueryDocument, as named in the
   * three-argument overload, so the body carries the full document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val revokeAllSessions: RevokeAllSessions?
  ) : Operation.Data {
    // When revokeAllSessions is null, null is passed to writeObject instead of a marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], revokeAllSessions?.marshaller())
    }

    companion object {
      /**
       * The forObject arguments are: response name, field name, no arguments, optional true and no
       * conditions. Optional matches the nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("revokeAllSessions", "revokeAllSessions", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data =
          Data(reader.readObject(RESPONSE_FIELDS[0]) { RevokeAllSessions(it) })
    }
  }

  /**
   * __typename defaults to "Member" only for instances built by hand; invoke always passes the
   * value read from the reply.
   */
  data class RevokeAllSessions(
    val __typename: String = "Member",
    val id: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, true, null)
      )

      /**
       * Reads fields in RESPONSE_FIELDS order. __typename is declared non-optional, and the !!
       * throws if the reply lacks it, while id may be null.
       */
      operator fun invoke(reader: ResponseReader): RevokeAllSessions = RevokeAllSessions(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )
    }
  }

  companion object {
    const val OPERATION_ID: String = "2ccb3744c7cc8e795a99293dac4ee86ba297f2aec571548f470078edf0285239"

    /**
     * Unlike the getters in the other operations, this val minifies the document once, when the
     * companion is first loaded.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      mutation PostRevokeAllSessions {
        revokeAllSessions {
          __typename
          id
        }
      }
      """.trimIndent()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostRevokeAllSessions"
    }
  }
}
