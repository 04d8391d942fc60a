/*
 * Describes a GraphQL query, with no variables, for the member's primary account and turns its
 * JSON response into typed objects. composeRequestBody writes the request from QUERY_DOCUMENT,
 * OPERATION_ID and OPERATION_NAME. Every parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper to build Data. Data reads Member and Member reads PrimaryAccount
 * through their companion invoke functions. Each nested class keeps a private RESPONSE_FIELDS
 * array whose indices its reader and its marshaller share, so both walk the fields in the same
 * order.
 */
package com.galvoto.wallet

import com.apollographql.apollo.api.Query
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
import com.galvoto.fragment.PrimaryAccountFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetPrimaryAccountQuery : Query<GetPrimaryAccountQuery.Data, GetPrimaryAccountQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type of this query, so the parsed value is handed back
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) resolves to the companion invoke that takes a ResponseReader, not to the data class
   * constructor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * false, true: persisted-query mode off and the full query document included, the same choice
   * the no-argument overload makes.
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
    val member: Member?
  ) : Operation.Data {
    // A null member is written as null, so a Data parsed without a member marshals back to the
    // same shape.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], member?.marshaller())
    }

    companion object {
      /**
       * The fourth argument, true, marks member as optional, so a JSON null reads back as a null
       * Member.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("member", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data =
          Data(reader.readObject(RESPONSE_FIELDS[0]) { Member(it) })
    }
  }

  data class Member(
    val __typename: String = "Member",
    val primaryAccount: PrimaryAccount?
  ) {
    /**
     * Writes __typename before primaryAccount, the same order RESPONSE_FIELDS gives the reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], primaryAccount?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("primaryAccount", "primaryAccount", null, true, null)
      )

      /**
       * __typename is declared non-optional and the !! turns a missing value into a
       * NullPointerException, while primaryAccount may come back null.
       */
      operator fun invoke(reader: ResponseReader): Member = Member(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1]) { PrimaryAccount(it) }
      )
    }
  }

  data class PrimaryAccount(
    val __typename: String = "PayoutMethod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go through this same writer, at the level of this object rather than
      // under a key of their own.
      writer.writeFragment(fragments.primaryAccountFragment.marshaller())
    }

    data class Fragments(
      val primaryAccountFragment: PrimaryAccountFragment
    )

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryAccount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The !! makes a missing fragment a NullPointerException, so every PrimaryAccount carries
        // a PrimaryAccountFragment.
        val primaryAccountFragment = reader.readFragment(RESPONSE_FIELDS[1]) { PrimaryAccountFragment(it) }!!
        return PrimaryAccount(__typename, Fragments(primaryAccountFragment))
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the request composer uses it to identify the query when
     * persisted-query mode is on.
     */
    const val OPERATION_ID: String = "3912d1ee650320b25850acfc43092d5544b5890ffde9f62f8fe527250e39a3aa"

    /**
     * trimIndent strips the shared indentation first and minify then collapses the whitespace. The
     * fragment definition is sent with the query because the query spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query GetPrimaryAccount {
        member {
          __typename
          primaryAccount {
            __typename
            ...PrimaryAccountFragment
          }
        }
      }
      fragment PrimaryAccountFragment on PayoutMethod {
        id
        label
        primary
        type
      }
      """.trimIndent()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPrimaryAccount"
    }
  }
}
