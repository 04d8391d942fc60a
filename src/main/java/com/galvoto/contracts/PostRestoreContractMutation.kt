/*
 * Defines a GraphQL mutation that restores a contract by id and reads the contract back through
 * InventoryContractReviewFragment. The caller's id is exposed as the only variable and written
 * into the request body, which by default carries the full query text and no auto-persisted-query
 * hash. Every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper
 * to build the result as Data, then RestoreContract, then Fragments. Each of these types also has
 * a marshaller that writes the same fields back out in the same order.
 */
package com.galvoto.contracts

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
import com.galvoto.fragment.InventoryContractReviewFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PostRestoreContractMutation(
  val `id`: String
) : Mutation<PostRestoreContractMutation.Data, PostRestoreContractMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds a single "id" entry, whose key matches the $id variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Written as a string because the query declares the variable as String!.
          writer.writeString("id", id)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point the parser calls with the root reader; it defers to Data's companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a Buffer so that the BufferedSource overload does the parsing; the
   * single-argument overloads below fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next both send the full document with auto-persisted queries off; only
   * the three-argument overload lets the caller change these.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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

  /**
   * Returns its argument unchanged, because the operation's data type and its wrapped type are the
   * same class.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val restoreContract: RestoreContract?
  ) : Operation.Data {
    /**
     * When restoreContract is null, null is written under the field so the shape still matches
     * RESPONSE_FIELDS.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], restoreContract?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the id argument to the $id variable, not a literal. The true flag
       * marks the field nullable, so readObject may yield null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("restoreContract", "restoreContract", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val restoreContract = reader.readObject<RestoreContract>(RESPONSE_FIELDS[0]) { reader ->
          RestoreContract(reader)
        }  

        return Data(
          restoreContract = restoreContract
        )
      }
      
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  data class RestoreContract(
    val __typename: String = "Contract",
    val fragments: Fragments
  ) {
    /**
     * __typename and the fragment's fields go to the same writer, so the fragment's fields sit
     * flat beside __typename rather than in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)  
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RestoreContract {
        // __typename is declared non-null; if the response has no value, the !! throws
        // NullPointerException and parsing fails.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reuses the same reader, because fragment fields live on the contract object itself.
        val fragments = Fragments(reader)

        return RestoreContract(
          __typename = __typename,
          fragments = fragments
        )
      }
      
      fun Mapper(): ResponseFieldMapper<RestoreContract> = ResponseFieldMapper { responseReader -> RestoreContract(responseReader) }
    }

    data class Fragments(
      val inventoryContractReviewFragment: InventoryContractReviewFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(inventoryContractReviewFragment.marshaller())
      }

      companion object {
        /**
         * Created without type conditions, so the fragment is read for any __typename.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a missing fragment result throw, so Fragments always holds a non-null
          // value.
          val inventoryContractReviewFragment = reader.readFragment<InventoryContractReviewFragment>(RESPONSE_FIELDS[0]) { reader -> InventoryContractReviewFragment(reader) }!!

          return Fragments(
            inventoryContractReviewFragment = inventoryContractReviewFragment
          )
        }
        
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader -> Fragments(responseReader) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it lets the operation be identified without sending the query
     * text.
     */
    const val OPERATION_ID: String =
        "72aae5246d6d0b513d069c48d7d1b9fef1c7621331b9c55bbc0253bb53a0d22a"

    /**
     * Minified once when the class is initialised. The fragment definition is included because the
     * document spreads ...InventoryContractReviewFragment and must define it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PostRestoreContract(${'$'}id: String!) {
      |  restoreContract(id: ${'$'}id) {
      |    __typename
      |    ...InventoryContractReviewFragment
      |  }
      |}
      |fragment InventoryContractReviewFragment on Contract {
      |  __typename
      |  id
      |  title
      |  isFeatured
      |  enabled
      |  category
      |  type
      |  status
      |  price
      |  deliverables
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "PostRestoreContract"
    }
  }
}
