/*
 * Describes the cancelPaymentOrder mutation for the Apollo client. It holds the order id, supplies
 * the query text, operation id and name, builds request bodies, and turns responses back into
 * typed objects. A request goes out through composeRequestBody, which reads variables() and
 * queryDocument(). A response comes back through parse, which hands the bytes to
 * SimpleOperationResponseParser. The parser uses responseFieldMapper, so reading runs Data.invoke,
 * then CancelPaymentOrder.invoke, then Fragments.invoke, then PaymentOrderFragment.invoke.
 */
package com.galvoto.wallet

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.galvoto.fragment.PaymentOrderFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * orderId is the only constructor property, so two mutations are equal and hash alike exactly when
 * their order ids match. Data serves as both the raw response type and the wrapped type.
 */
data class PostCancelPaymentOrderMutation(
  val orderId: String
) : Mutation<PostCancelPaymentOrderMutation.Data, PostCancelPaymentOrderMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. valueMap and marshaller read orderId from the enclosing
   * instance on each call, under the key orderId that the query declares as its variable.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call, so a caller may change the result without touching the
    // mutation.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["orderId"] = orderId
      return result
    }

    // Writes the id as a GraphQL String, which matches the String! type declared for the variable
    // in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("orderId", orderId)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns data unchanged, because the mutation's data type and its wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Every parse overload ends here. The parser reads the response and maps its data through
   * responseFieldMapper(), and an IOException from the source reaches the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the ByteString form can go through the
   * BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters apply. The ByteString overload
   * below does the same.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never asks for automatic persisted queries. Only the
   * scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same as the overload above, but fixed to ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This is the only overload where the caller chooses both flags. Passing withQueryDocument =
   * false leaves the query text out of the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this to read the data object, and it delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): PostCancelPaymentOrderMutation.Data =
        PostCancelPaymentOrderMutation.Data.invoke(responseReader)
  }

  companion object {
    /**
     * Returned by operationId() for every instance, whatever orderId is.
     */
    const val OPERATION_ID: String =
        "1c67214e6a474f0caf42d8bf5a325940cf71c32e568c6b1bd8303451d32cdff9"

    /**
     * Minified once when the companion loads. The document includes PaymentOrderFragment and
     * MoneyAmountFragment so that every spread it uses is defined, and each selection asks for
     * __typename, which CancelPaymentOrder reads below.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostCancelPaymentOrder(${'$'}orderId: String!) {
      |  cancelPaymentOrder(orderId: ${'$'}orderId) {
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
      """.trimMargin()
    )

    /**
     * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostCancelPaymentOrder"
    }
  }

  /**
   * cancelPaymentOrder is nullable, which matches the optional flag on its response field.
   */
  data class Data(
    val cancelPaymentOrder: CancelPaymentOrder?
  ) : Operation.Data {
    /**
     * Writes the single field back out. A null order writes a null object and no nested marshaller
     * runs.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], cancelPaymentOrder?.marshaller())
      }
    }

    companion object {
      /**
       * Declares one nullable object field (the true flag). Its orderId argument is bound to the
       * operation variable named orderId rather than to a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject(
          "cancelPaymentOrder",
          "cancelPaymentOrder",
          mapOf<String, Any>(
          "orderId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "orderId"
          
          )
          
          ),
          true,
          null
          )
          )

      /**
       * Reads the object field and builds CancelPaymentOrder from the nested reader that
       * readObject passes to the block.
       */
      operator fun invoke(reader: ResponseReader): PostCancelPaymentOrderMutation.Data =
          PostCancelPaymentOrderMutation.Data(
          cancelPaymentOrder = reader.readObject<CancelPaymentOrder> (RESPONSE_FIELDS[0]) { reader
              ->
              PostCancelPaymentOrderMutation.CancelPaymentOrder.invoke(reader)
          }
          )

      /**
       * Standalone mapper that does the same work as responseFieldMapper().
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): PostCancelPaymentOrderMutation.Data =
            PostCancelPaymentOrderMutation.Data.invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to PaymentOrder only when the object is built directly. invoke always
   * passes the value read from the response.
   */
  data class CancelPaymentOrder(
    val __typename: String = "PaymentOrder",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets Fragments write the fragment's fields into the same
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
          ),
          ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
          )
          )

      /**
       * The !! throws a NullPointerException if no __typename is read. Fragments reads from this
       * same reader, so the fragment's fields come from this object and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader): PostCancelPaymentOrderMutation.CancelPaymentOrder =
          PostCancelPaymentOrderMutation.CancelPaymentOrder(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments =
              PostCancelPaymentOrderMutation.CancelPaymentOrder.Fragments.invoke(reader)
          )

      fun Mapper(): ResponseFieldMapper<CancelPaymentOrder> = object :
          ResponseFieldMapper<CancelPaymentOrder> {
        override fun map(responseReader: ResponseReader):
            PostCancelPaymentOrderMutation.CancelPaymentOrder =
            PostCancelPaymentOrderMutation.CancelPaymentOrder.invoke(responseReader)
      }
    }

    /**
     * Holds the spread of PaymentOrderFragment, so callers reach the order's fields through the
     * shared fragment type.
     */
    data class Fragments(
      val paymentOrderFragment: PaymentOrderFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(paymentOrderFragment.marshaller())
        }
      }

      companion object {
        /**
         * A single fragment field keyed on __typename, with no type conditions.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment(
            "__typename", 
            "__typename", 
            null
            )
            )

        /**
         * The !! turns a null from readFragment into a NullPointerException, so a
         * CancelPaymentOrder built here always carries a PaymentOrderFragment.
         */
        operator fun invoke(reader: ResponseReader): PostCancelPaymentOrderMutation.CancelPaymentOrder.Fragments =
            PostCancelPaymentOrderMutation.CancelPaymentOrder.Fragments(
            paymentOrderFragment = reader.readFragment<PaymentOrderFragment> (RESPONSE_FIELDS[0]) { reader
                ->
                PaymentOrderFragment.invoke(reader)
            }!!
            )

        /**
         * Same as invoke, wrapped as a ResponseFieldMapper for callers that need a mapper object.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<CancelPaymentOrder.Fragments> {
          override fun map(responseReader: ResponseReader):
              PostCancelPaymentOrderMutation.CancelPaymentOrder.Fragments =
              PostCancelPaymentOrderMutation.CancelPaymentOrder.Fragments.invoke(responseReader)
        }
      }
    }
  }
}
