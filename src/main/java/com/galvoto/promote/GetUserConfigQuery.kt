/*
 * Defines a no-variable GraphQL query, using the Apollo client library, that fetches the signed-in
 * member's configuration through the MeConfigFragment spread. A request body is built from the
 * minified query text, and the reply is parsed along one chain: the parser calls
 * responseFieldMapper, which builds Data, then Me, then Fragments, and finally MeConfigFragment,
 * all from the same reader. Each marshaller walks that chain in reverse to write the objects back
 * out. Every nested class keeps its own RESPONSE_FIELDS array, and the indexes used in each reader
 * and writer must match the entries in that array.
 */
package com.galvoto.promote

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
import com.galvoto.fragment.MeConfigFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetUserConfigQuery : Query<GetUserConfigQuery.Data, GetUserConfigQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser invokes this mapper on the root of the response, so Data(it) is where reading
   * starts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and delegates, so every parse overload ends in
   * SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false, true turn off automatic query persistence and include the full query document
   * in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Data serves as both the raw and the wrapped type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Me(
    val __typename: String = "Member",
    val fragments: Fragments
  ) {
    /**
     * __typename and the fragment's fields go to the same writer, so the fragment's fields land
     * flat in the me object rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meConfigFragment: MeConfigFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(meConfigFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws NullPointerException when the reader yields no fragment, so parsing
          // fails instead of building Fragments without config.
          val meConfigFragment = reader.readFragment<MeConfigFragment>(RESPONSE_FIELDS[0]) { reader ->
            MeConfigFragment(reader)
          }!!
          return Fragments(meConfigFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Me {
        // The field is declared non-null, so a missing __typename fails here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader because its fields sit at the same JSON level
        // as __typename.
        val fragments = Fragments(reader)
        return Me(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper { Me(it) }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], me?.marshaller())
    }

    companion object {
      /**
       * The response key "me" aliases the schema field "member"; the true flag marks it nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("me", "member", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The block runs only for a non-null object; a null or missing member leaves me as null.
        val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
          Me(reader)
        }
        return Data(me)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId(); nothing here derives it from QUERY_DOCUMENT,
     * so editing the query text does not change it.
     */
    const val OPERATION_ID: String = "c39e6280427f4fd6853d7aad42512bd9c7a183ba4dcce721623375000be13c16"

    /**
     * trimMargin strips the "|" prefixes before minify compacts the text; the fragment definition
     * has to stay in this same document because the query spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetUserConfig {
          |  me: member {
          |    __typename
          |    ...MeConfigFragment
          |  }
          |}
          |fragment MeConfigFragment on Member {
          |  __typename
          |  config {
          |    __typename
          |    maxPromoteDailyBudget {
          |      __typename
          |      amount
          |      currency
          |    }
          |    isPromotePrepaid
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The value returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetUserConfig"
    }
  }
}
