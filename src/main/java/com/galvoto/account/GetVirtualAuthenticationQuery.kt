/*
 * Defines a GraphQL query with no variables that asks for the `member` object (aliased `me`) and
 * its MFAFragment data, and maps the JSON response into typed Kotlin models. Parsing goes from the
 * parse overloads into SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data, which reads Me, which reads Fragments, which hands off to MFAFragment. Writing goes the
 * other way through each model's marshaller. Every parse and composeRequestBody overload ends in
 * one shared implementation, with ScalarTypeAdapters.DEFAULT filled in where none is given.
 */
package com.galvoto.account

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.MFAFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetVirtualAuthenticationQuery() : Query<GetVirtualAuthenticationQuery.Data, GetVirtualAuthenticationQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All other parse overloads end here, so response handling is shared in this one call.
   */
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false and true in the same order as the named overload below, so auto-persist is off
   * and the full query document is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody() = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Me(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * Writes fields in the order they are read: __typename first, then the fragment's fields into
     * the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Me {
        // The field is declared non-optional, so a null here fails parsing through `!!` with a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader, not a nested object, because the fragment's fields are
        // spread directly into `me`'s JSON.
        val fragments = Fragments.invoke(reader)
        return Me(__typename, fragments)
      }

      /**
      * Helper method to generate Mapper implementations to map a ResponseReader into a model
      */
      fun Mapper() = ResponseFieldMapper.invoke { Me.invoke(it) }
    }

    data class Fragments(
      val mFAFragment: MFAFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(mFAFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` turns a null fragment result into a NullPointerException, so Fragments always
          // holds an MFAFragment.
          val mFAFragment = reader.readFragment<MFAFragment>(RESPONSE_FIELDS[0]) { MFAFragment.invoke(it) }!!
          return Fragments(mFAFragment)
        }

        /**
        * Helper method to generate Mapper implementations to map a ResponseReader into a model
        */
        fun Mapper() = ResponseFieldMapper.invoke { Fragments.invoke(it) }
      }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    /**
     * When `me` is null, a null object is written for the field.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * Response name "me" is the alias and "member" is the schema field. The field is optional,
       * which matches the nullable `me`.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("me", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Unlike Me's fields, there is no `!!` here, so a null `member` gives Data(me = null)
        // rather than an error.
        val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { Me.invoke(it) }
        return Data(me)
      }

      /**
      * Helper method to generate Mapper implementations to map a ResponseReader into a model
      */
      fun Mapper() = ResponseFieldMapper.invoke { Data.invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "916c677282d7256319da3d48ee515e114fdf492137038419e5ec6de1804f9340"

    /**
     * trimMargin strips the leading "|" margins before minifying. The selections here must match
     * the RESPONSE_FIELDS of Data, Me and Fragments and what MFAFragment reads, or parsing will
     * not line up with the server response.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetVirtualAuthentication {
        |  me: member {
        |    __typename
        |    ...MFAFragment
        |  }
        |}
        |fragment MFAFragment on Member {
        |  __typename
        |  mfaUrl {
        |    __typename
        |    code
        |    url
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The returned name matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetVirtualAuthentication"
    }
  }
}
