/*
 * Defines a variable-free GraphQL query that fetches the current member's social links and
 * converts between the JSON response and typed Kotlin objects with the Apollo runtime. Request
 * bodies are built by OperationRequestBodyComposer from the minified query document and the
 * operation id. Responses go through SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, then Me, then Fragments, all reading from one ResponseReader.
 * The marshallers walk the same tree to write objects back out. Each RESPONSE_FIELDS array is read
 * by index, so readers and marshallers must use matching positions.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.SocialLinksFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetSocialLinksQuery() : Query<GetSocialLinksQuery.Data, GetSocialLinksQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's data and view types are the same Data class, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: GetSocialLinksQuery.Data?): GetSocialLinksQuery.Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point the parser uses to turn the top-level response object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<GetSocialLinksQuery.Data> = ResponseFieldMapper.invoke {
    GetSocialLinksQuery.Data.invoke(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSocialLinksQuery.Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so parsing reuses the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSocialLinksQuery.Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both parse overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<GetSocialLinksQuery.Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<GetSocialLinksQuery.Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Going by the parameter names of the three-argument overload, false and true mean no automatic
   * persisted query and the full query document included.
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

  companion object {
    const val OPERATION_ID: String = "edb7d6021c6a2149df90d660041862af0d2e1978dd4afa1037bd962175ab0a47"

    // Minified once at class initialization, and it carries both fragment definitions because a
    // GraphQL document must define every fragment it spreads.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetSocialLinks {\n"
          + "  me: member {\n"
          + "    __typename\n"
          + "    ...SocialLinksFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment SocialLinksFragment on Member {\n"
          + "  __typename\n"
          + "  profile {\n"
          + "    __typename\n"
          + "    socialLinks {\n"
          + "      __typename\n"
          + "      ...SocialLinkFragment\n"
          + "    }\n"
          + "  }\n"
          + "}\n"
          + "fragment SocialLinkFragment on SocialLink {\n"
          + "  __typename\n"
          + "  profileName\n"
          + "  link\n"
          + "  network\n"
          + "  friendlyName\n"
          + "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "GetSocialLinks"
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * Response name "me" aliases the schema field "member", matching "me: member" in the query,
       * and the true flag makes it optional, which is why Data.me is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "me",
          "member",
          null,
          true,
          null
        )
      )

      operator fun invoke(reader: ResponseReader): Data  {
        // If the server returns null for member, readObject yields null and Data.me stays null
        // instead of throwing.
        return Data(
          me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
            Me.invoke(reader)
          }
        )
      }

      fun  Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    }
  }

  data class Me(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields onto the same writer, so the output is one
     * flat object rather than a nested fragment object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Me  {
        return Me(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun  Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper.invoke { Me.invoke(it) }
    }

    data class Fragments(
      val socialLinksFragment: SocialLinksFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(socialLinksFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename, so the reader can use the object's runtime
         * type when it reads the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments  {
          return Fragments(
            socialLinksFragment = reader.readFragment<SocialLinksFragment>(RESPONSE_FIELDS[0]) { reader ->
              SocialLinksFragment.invoke(reader)
            }!!
          )
        }

        /**
         * Like the other Mapper functions, this only wraps invoke for callers that need a
         * ResponseFieldMapper.
         */
        fun  Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments.invoke(it) }
      }
    }
  }
}
