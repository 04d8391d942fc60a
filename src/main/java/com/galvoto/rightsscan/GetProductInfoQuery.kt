/*
 * Defines an Apollo GraphQL query that fetches product info, takes no variables and turns the
 * reply into typed objects. On the request side, composeRequestBody hands this operation to
 * OperationRequestBodyComposer, which embeds QUERY_DOCUMENT. On the response side, every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data.
 * Data reads the nullable rmProductInfo object, RmProductInfo reads __typename and then hands the
 * same reader to Fragments, which builds RsProductInfoFragment. The marshallers walk the same tree
 * the other way to write the objects back out.
 */
package com.galvoto.rightsscan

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
import com.galvoto.fragment.RsProductInfoFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public class GetProductInfoQuery : Query<GetProductInfoQuery.Data, GetProductInfoQuery.Data, Operation.Variables> {
  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * The mapper goes through the Data.invoke companion operator, which starts the chain of reads
   * for the whole reply.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they reach the BufferedSource overload. The two overloads
   * below without adapters pass ScalarTypeAdapters.DEFAULT into these.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and turns off automatic persisted queries. The three-argument
   * overload further down lets the caller choose both flags.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  public override fun composeRequestBody(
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
   * Data is returned unchanged as the wrapped result, which fits the class's first two type
   * parameters both being Data.
   */
  public override fun wrapData(data: Data?): Data? = data

  public data class Data(
    public val rmProductInfo: RmProductInfo?
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null rmProductInfo passes a null marshaller, so the field is written as null.
      it.writeObject(RESPONSE_FIELDS[0], rmProductInfo?.marshaller())
    }

    public companion object {
      /**
       * The true argument marks rmProductInfo as optional, so the reply may hold null for it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("rmProductInfo", "rmProductInfo", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = Data(
          rmProductInfo = reader.readObject<RmProductInfo>(RESPONSE_FIELDS[0]) { reader ->
          RmProductInfo.invoke(reader)
        }
      )

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  public data class RmProductInfo(
    public val __typename: String = "ProductInfo",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into the same writer as __typename. This keeps them in one
      // flat object instead of a nested one.
      fragments.marshaller().marshal(it)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): RmProductInfo {
        // __typename is declared non-optional, and the !! throws a NullPointerException when the
        // reply lacks it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return RmProductInfo(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }

      public fun Mapper(): ResponseFieldMapper<RmProductInfo> = ResponseFieldMapper {
        RmProductInfo(it)
      }
    }

    public data class Fragments(
      public val rsProductInfoFragment: RsProductInfoFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(rsProductInfoFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          rsProductInfoFragment = reader.readFragment<RsProductInfoFragment>(RESPONSE_FIELDS[0]) {
              // The result is forced non-null with !!, so construction throws if the reader yields
              // no fragment.
              reader ->RsProductInfoFragment.invoke(reader)
          }!!
        )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "b1d99df4e1572f3131efb1e046765e8199a790ee0317f7636f7a835dde3bb172"

    /**
     * The server sees only this string, so it must carry every fragment it spreads, including
     * MoneyAmountFragment nested inside RsProductInfoFragment. trimMargin strips the leading |
     * before minifying.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetProductInfo {
          |  rmProductInfo {
          |    __typename
          |    ...RsProductInfoFragment
          |  }
          |}
          |fragment RsProductInfoFragment on ProductInfo {
          |  __typename
          |  billingInterval
          |  billingType
          |  name
          |  pricing {
          |    __typename
          |    ...MoneyAmountFragment
          |  }
          |}
          |fragment MoneyAmountFragment on MoneyAmount {
          |  __typename
          |  currency
          |  amount
          |}
          """.trimMargin()
        )

    public val OPERATION_NAME: OperationName = object : OperationName {
      // This must match the operation name declared in QUERY_DOCUMENT.
      public override fun name(): String = "GetProductInfo"
    }
  }
}
