/*
 * Describes one GraphQL query that asks whether the current member is eligible for a promo, given
 * an eligibility payload input. The query holds the payload and exposes it through its variables
 * object. That object serializes the payload into the request body built by
 * OperationRequestBodyComposer. A server reply goes through the parse overloads to
 * SimpleOperationResponseParser, which builds the result through Data and Member. The companion
 * objects hold the field tables and the query text; each field's array index must match the index
 * used when reading and writing it.
 */
package com.galvoto.subscriptions

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.galvoto.type.GooglePromoEligibilityPayloadInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetGalvoToMemberIsEligibleForGoogleQuery(
  val eligibilityPayload: GooglePromoEligibilityPayloadInput
) : Query<GetGalvoToMemberIsEligibleForGoogleQuery.Data, GetGalvoToMemberIsEligibleForGoogleQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization of this data class skips the anonymous object. The
   * object is still tied to this query's eligibilityPayload, so variables always reflect the
   * constructor argument.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call, with exactly one entry whose key must match the variable
    // name declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["eligibilityPayload"] = eligibilityPayload
      return result
    }

    // Writes the payload as a nested input object by delegating to the payload's own marshaller
    // rather than writing its fields here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("eligibilityPayload", eligibilityPayload.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns data unchanged, because the wrapped and unwrapped result types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * The parser receives this operation, so it reads the response with the same field tables that
   * Data and Member use.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and reuses the source overload; the overloads below
   * without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so these defaults include
   * the query text in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * __typename defaults to "Member". The eligibility flag is nullable because its field is
   * declared optional.
   */
  data class Member(
    val __typename: String = "Member",
    val isGalvoToMemberEligibleForGooglePromo: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], isGalvoToMemberEligibleForGooglePromo)
      }
    }

    companion object {
      /**
       * Index 0 is the non-optional __typename and index 1 is the optional flag; marshaller and
       * invoke both depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        // The field argument is bound to the query's eligibilityPayload variable
        ResponseField.forBoolean("isGalvoToMemberEligibleForGooglePromo",
            "isGalvoToMemberEligibleForGooglePromo",
            mapOf<String, Any>(
            "eligibilityPayload" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "eligibilityPayload"
            )
            ),
            true, null)
      )

      operator fun invoke(reader: ResponseReader): Member {
        // The !! throws if the response has no __typename, which matches the field being declared
        // non-optional.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing or null flag stays null rather than defaulting to false.
        val isGalvoToMemberEligibleForGooglePromo = reader.readBoolean(RESPONSE_FIELDS[1])
        return Member(
          __typename = __typename,
          isGalvoToMemberEligibleForGooglePromo =
              isGalvoToMemberEligibleForGooglePromo
        )
      }

      fun Mapper(): ResponseFieldMapper<Member> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  /**
   * Top-level result; member is null when the response carries no member object.
   */
  data class Data(
    val member: Member?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the nested member object and builds Member from
        // it.
        val member = reader.readObject<Member>(RESPONSE_FIELDS[0]) { reader ->
          Member.invoke(reader)
        }
        return Data(
          member = member
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "11bbd772bec17ea1a121b70e65c202a3be6b0a80c4dc6a2b22822609acbfad52"

    /**
     * ${'$'} emits a literal dollar sign so Kotlin does not read $eligibilityPayload as string
     * interpolation. trimMargin removes the leading | markers before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetGalvoToMemberIsEligibleForGoogle(${'$'}eligibilityPayload: GooglePromoEligibilityPayloadInput!) {
          |  member {
          |    __typename
          |    isGalvoToMemberEligibleForGooglePromo(eligibilityPayload: ${'$'}eligibilityPayload)
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "GetGalvoToMemberIsEligibleForGoogle"
    }
  }
}
