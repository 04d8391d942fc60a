/*
 * Sends a GraphQL mutation that sets a payment order from an amount and a currency, and reads the
 * server's reply into typed objects through the Apollo runtime. The constructor values become the
 * operation variables, and composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer, which pairs the minified QUERY_DOCUMENT with those variables. On
 * the way back, each parse overload ends in SimpleOperationResponseParser. Data is built from the
 * reply, Data reads setPaymentOrder, and SetPaymentOrder reads its __typename and then
 * PaymentOrderFragment through Fragments. Each marshaller writes the same fields back out in the
 * same order.
 */
package com.galvoto.wallet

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
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.type.Currency
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class PostSetPaymentOrderMutation(
  public val amount: Double,
  public val currency: Currency
) : Mutation<PostSetPaymentOrderMutation.Data, PostSetPaymentOrderMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map keys must match the $amount and $currency variable names in QUERY_DOCUMENT. valueMap
    // keeps the Currency value itself, while the marshaller below writes only its string.
    override fun valueMap(): Map<String, Any?> = mapOf(
              "amount" to amount,
              "currency" to currency
            )

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
                writer.writeDouble("amount", amount)
                // The variable is sent as currency.rawValue, the string form of the enum, and not
                // as the Kotlin enum constant.
                writer.writeString("currency", currency.rawValue)
            }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }

  /**
   * The other three parse overloads all funnel into this one. A ByteString is first wrapped in a
   * fresh okio Buffer, and a call without adapters uses ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next both fix autoPersistQueries to false and withQueryDocument to true,
   * so the request carries the full query text. Only the three-argument overload lets a caller
   * choose otherwise.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
              operation =  this ,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = scalarTypeAdapters
          )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
          operation =  this ,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
          operation =  this ,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Returns the fixed OPERATION_ID string unchanged; it does not depend on amount or currency.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so the value passes through
   * unchanged, including null.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * setPaymentOrder is nullable because its ResponseField is declared optional (the true
   * argument), so a null from the server yields Data with a null field rather than an error.
   */
  public data class Data(
    public val setPaymentOrder: SetPaymentOrder?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                      writer.writeObject(RESPONSE_FIELDS[0], setPaymentOrder?.marshaller())
                    }

    public companion object {
      /**
       * Each argument entry points to an operation variable by name ("kind" Variable) rather than
       * holding a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject("setPaymentOrder", "setPaymentOrder", mapOf<String, Any>(
                          "amount" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "amount"
                          ),
                          "currency" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "currency"
                          )
                        ), true, null)
                        )

      /**
       * readObject gives the lambda a nested reader placed on the setPaymentOrder object, and it
       * returns null when that object is null.
       */
      public operator fun invoke(reader: ResponseReader): Data = Data(
                          setPaymentOrder = reader.readObject<SetPaymentOrder>(RESPONSE_FIELDS[0])
                              { reader2 ->
                                      SetPaymentOrder(reader2)
                                  }
                        )

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                    Data(responseReader)
                }
    }
  }

  /**
   * The __typename default matches the type that PaymentOrderFragment is declared on.
   */
  public data class SetPaymentOrder(
    public val __typename: String = "PaymentOrder",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
              }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename", "__typename", null, false, null),
                  ResponseField.forString("__typename", "__typename", null, false, null)
                  )

      /**
       * __typename is read first and Fragments then reads from the same reader. The !! throws a
       * NullPointerException if the reply lacks __typename, which the field declares as
       * non-optional.
       */
      public operator fun invoke(reader: ResponseReader): SetPaymentOrder = SetPaymentOrder(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                  )

      public fun Mapper(): ResponseFieldMapper<SetPaymentOrder> = ResponseFieldMapper { responseReader ->
                    SetPaymentOrder(responseReader)
                }
    }
    /**
     * Fragments keeps the data of the fragment spread apart from the fields selected directly on
     * setPaymentOrder.
     */
    public data class Fragments(
      public val paymentOrderFragment: PaymentOrderFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                  writer.writeFragment(paymentOrderFragment.marshaller())
                }

      public companion object {
        /**
         * The null condition list puts no type condition on the spread.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                      "__typename", null
                      )
                      )

        /**
         * The !! means a missing fragment result throws, so every SetPaymentOrder built here
         * carries a PaymentOrderFragment.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                      paymentOrderFragment = reader.readFragment<PaymentOrderFragment>(RESPONSE_FIELDS[0])
                            { reader2 ->
                                    PaymentOrderFragment(reader2)
                                }!!
                      )

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                      Fragments(responseReader)
                    }
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "899c0c522332a56cb20875d0fd86f96bb28eeb9bc1e26238462190bb6cfbf903"

    /**
     * The ${'$'} escapes produce a literal $ in the variable names, trimMargin strips everything
     * up to each |, and minify compacts the text. MoneyAmountFragment has to be included because
     * PaymentOrderFragment spreads it six times.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostSetPaymentOrder(${'$'}amount: Float!, ${'$'}currency: Currency!) {
        |  setPaymentOrder(amount: ${'$'}amount, currency: ${'$'}currency) {
        |    __typename
        |    ...PaymentOrderFragment
        |  }
        |}
        |fragment PaymentOrderFragment on PaymentOrder {
        |  __typename
        |  fees {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  finalBalance {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  initialBalance {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  sourceAmount {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  targetAmount {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  withholdingAmount {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |  orderId
        |  paymentId
        |  status
        |}
        |fragment MoneyAmountFragment on MoneyAmount {
        |  __typename
        |  currency
        |  amount
        |}
        """.trimMargin())

    /**
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostSetPaymentOrder"
    }
  }
}
