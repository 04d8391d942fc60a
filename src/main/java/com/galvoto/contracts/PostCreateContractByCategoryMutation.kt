/*
 * Sends a GraphQL mutation that asks the server to create a contract for a given category and
 * type, and turns the reply into Kotlin objects. The two constructor arguments feed a variables
 * object, and composeRequestBody packs those variables with the minified query document into the
 * request body. On the way back, parse hands the bytes to SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data. Data reads the nullable createContract object, which
 * reads __typename and then InventoryContractFormFragment from that same JSON object. The
 * marshaller methods walk the same tree to write the objects back out.
 */
package com.galvoto.contracts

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
import com.galvoto.fragment.InventoryContractFormFragment
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, equals and hashCode come only from category and type, because variables is a
 * body property and not a constructor parameter.
 */
data class PostCreateContractByCategoryMutation(val category: ContractCategory, val type: ContractType) :
        Mutation<PostCreateContractByCategoryMutation.Data, PostCreateContractByCategoryMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The map holds the enum values themselves, and its keys match $category and $type in
      // QUERY_DOCUMENT.
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("category", category)
      put("type", type)
    }

    // The marshaller writes each enum's rawValue as a string, so the JSON variables carry the raw
    // text and not the Kotlin constant name.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { 
      writer ->
      writer.writeString("category", category.rawValue)
      writer.writeString("type", type.rawValue)
    }
  }

  /**
   * The document is minified once in the companion object and shared by every instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * The parser calls this mapper with the reader for the root data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into an okio Buffer so that the BufferedSource overload does the
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next one fall back to ScalarTypeAdapters.DEFAULT when the caller passes
   * no adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always send the full query text and turn automatic persisted
   * queries off; only the three-argument form lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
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
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data is both the response type and the wrapped type, so the value passes through unchanged,
   * including null.
   */
  override fun wrapData(data: Data?):
      Data? = data

  /**
   * createContract is nullable because its ResponseField is declared optional (the true argument
   * below).
   */
  data class Data(val createContract: CreateContract?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
     writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createContract?.marshaller())
    }

    companion object {
      /**
       * The arguments map records that createContract's category and type arguments are bound to
       * the operation variables of the same names, matching the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "createContract",
              "createContract",
              mapOf(
                  "category" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "category"
                  ),
                  "type" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "type"
                  )
              ),
              true,
              null
          )
      )

      /**
       * readObject passes the reader for the nested createContract object to
       * CreateContract.invoke.
       */
      operator fun invoke(reader: ResponseReader):
          Data {
        return Data(
            createContract = reader.readObject<CreateContract>(RESPONSE_FIELDS[0]) { reader
                ->
              CreateContract.invoke(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename defaults to "Contract", the type that InventoryContractFormFragment is declared on.
   */
  data class CreateContract(
    val __typename: String = "Contract",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields are written into the same object right after __typename, because a
     * fragment spread adds fields at this level instead of nesting them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
     writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      /**
       * A null __typename fails at the !! with a NullPointerException. Fragments are read from
       * this same reader and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader):
          CreateContract {
        return CreateContract(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CreateContract> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the one fragment spread in the createContract selection.
     */
    data class Fragments(val inventoryContractFormFragment: InventoryContractFormFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
       writer ->
        writer.writeFragment(inventoryContractFormFragment.marshaller())
      }

      companion object {
        /**
         * The entry is keyed on __typename and has no type conditions attached.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
        )

        /**
         * readFragment's result is forced with !!, so a null result here throws instead of
         * producing a Fragments without its fragment.
         */
        operator fun invoke(reader: ResponseReader):
            Fragments = Fragments(
          inventoryContractFormFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader
            ->
          InventoryContractFormFragment.invoke(reader)
        }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * This hash identifies the operation for persisted-query lookups. The default request bodies
     * still include the full query text.
     */
    const val OPERATION_ID: String = "ea0067718f2fe743e4e4386ddf30d0df67553a58776c127fd63f3b017c9f5026"

    /**
     * trimMargin strips the leading "|" margins before minifying. The document lists every
     * fragment that the selection reaches, directly or through other fragments, so the server can
     * resolve each spread. The three flagUrl aliases request the same field at 64x32, 128x64 and
     * 256x128.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation PostCreateContractByCategory(${'$'}category: ContractCategory!, ${'$'}type: ContractType!) {
        |  createContract(category: ${'$'}category, type: ${'$'}type) {
        |    __typename
        |    ...InventoryContractFormFragment
        |  }
        |}
        |fragment InventoryContractFormFragment on Contract {
        |  __typename
        |  id
        |  category
        |  title
        |  enabled
        |  price
        |  minOfferPrice
        |  offerOnly
        |  deliverables
        |  description
        |  featureList
        |  downloaderRequirement
        |  socialMedias
        |  variable {
        |    __typename
        |    ...InventoryContractFormVariableFragment
        |  }
        |}
        |fragment InventoryContractFormVariableFragment on ContractVariable {
        |  __typename
        |  allowForProfitPerformance
        |  audioStream {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  broadcastingRights
        |  copy {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  country {
        |    __typename
        |    ...CountryFragment
        |  }
        |  freeDownload {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  monetizedMusicVideo {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  nonMonetizedMusicVideo {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  monetizedVideoStream {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  nonMonetizedVideoStream {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  notForProfitPerformance {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  radioStation {
        |    __typename
        |    ...InventoryContractFormVariableSettingFragment
        |  }
        |  royaltyAmount
        |  state
        |  termYears
        |  writerPublishingShare {
        |    __typename
        |    beat
        |    beatWithChorus
        |    other
        |  }
        |}
        |fragment InventoryContractFormVariableSettingFragment on VariableSetting {
        |  __typename
        |  numberAllowed
        |  unlimited
        |}
        |fragment CountryFragment on Country {
        |  __typename
        |  id
        |  currency
        |  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)
        |  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)
        |  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)
        |  iso
        |  name
        |  phonecode
        |}
        """.trimMargin()
    )

    /**
     * The name returned here must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostCreateContractByCategory"

    }
  }
}
