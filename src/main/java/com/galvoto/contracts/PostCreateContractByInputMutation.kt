/*
 * Describes one GraphQL mutation that creates a contract from a ContractInput and reads back the
 * created contract through the InventoryContractFormFragment selection. To build a request, the
 * Apollo client takes queryDocument, variables and composeRequestBody, and the variables object's
 * marshaller writes the single contract variable. On the way back, parse hands the body to
 * SimpleOperationResponseParser, which runs Data.invoke through responseFieldMapper. Data reads
 * addContract and passes a nested reader to AddContract, which passes that same reader on to
 * Fragments. Each level keeps its own RESPONSE_FIELDS array, and its marshaller writes fields by
 * the same indices its reader uses.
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
import com.galvoto.type.ContractInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from contract alone, because variables is declared in the body rather
 * than the constructor, so two mutations with equal inputs compare equal.
 */
data class PostCreateContractByInputMutation(
  val contract: ContractInput
) : Mutation<PostCreateContractByInputMutation.Data, PostCreateContractByInputMutation.Data, Operation.Variables> {
  /**
   * Marked transient so the backing field is left out of Java serialization. Its methods read
   * contract on each call, so they always reflect the constructor argument.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "contract" must match $contract in QUERY_DOCUMENT. The map holds the ContractInput
    // object itself, not its serialized form.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["contract"] = contract
      return result
    }

    // The input is written as a nested object by its own marshaller under the same key, so its
    // inner field names come from ContractInput.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("contract", contract.marshaller())
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This mapper is how the parser turns the response's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  /**
   * Every parse overload ends here. The ByteString forms wrap the bytes in a Buffer, and the
   * one-argument forms pass ScalarTypeAdapters.DEFAULT, so custom scalar adapters apply only
   * through the two-argument overloads.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Buffer().write returns the buffer itself, so the bytes are read from the start as a
    // BufferedSource.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument to
   * true, so the full QUERY_DOCUMENT text is sent. Only the three-argument form can leave the
   * document out.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * The fixed OPERATION_ID is what a request carries when it names this operation by id rather
   * than by document text.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is already the type callers receive, so it is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * addContract is nullable because its ResponseField is declared optional. A null value leaves
   * Data holding null rather than failing.
   */
  data class Data(
    val addContract: AddContract?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], addContract?.marshaller())
    }

    companion object {
      /**
       * The argument map says the field's contract argument comes from the variable named
       * contract, resolved against the operation's variables when the field is read. The true
       * marks the field optional, and null means it has no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "addContract", "addContract", mapOf<String, Any?>(
            "contract" to mapOf<String, Any?>(
              "kind" to "Variable", 
              "variableName" to "contract"
            )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The reader passed to the block is positioned inside the addContract object, so
        // AddContract reads its fields relative to that object.
        val addContract = reader.readObject<AddContract>(RESPONSE_FIELDS[0]) { reader ->
          AddContract.invoke(reader)
        }

        return Data(
          addContract = addContract
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
    }
  }

  /**
   * The default "Contract" matters only for direct construction. Parsing always sets __typename
   * from the response.
   */
  data class AddContract(
    val __typename: String = "Contract",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same object, in
     * the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val inventoryContractFormFragment: InventoryContractFormFragment
    ) {
      /**
       * The fragment's fields are merged into the enclosing object rather than written under a key
       * of their own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(inventoryContractFormFragment.marshaller())
      }

      companion object {
        /**
         * No type conditions are given, so the fragment is read without checking the typename.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment(
            "__typename", 
            "__typename", 
            null
          )
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment gives a nullable result, and the !! below turns a missing fragment into a
          // NullPointerException. Fragments therefore never holds null.
          val inventoryContractFormFragment =
              reader.readFragment<InventoryContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
            InventoryContractFormFragment.invoke(reader)
          }

          return Fragments(
            inventoryContractFormFragment = inventoryContractFormFragment!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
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

      operator fun invoke(reader: ResponseReader): AddContract {
        // The false in the field definition marks __typename as required, and the !! throws if it
        // is absent. The same reader then goes to Fragments, which reads the fragment's fields
        // from this object, not from a nested one.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        return AddContract(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AddContract> = ResponseFieldMapper.invoke { reader -> invoke(reader) }
    }
  }

  companion object {
    /**
     * Returned by operationId, so it is the value sent whenever a request identifies this
     * operation by id.
     */
    const val OPERATION_ID: String =
        "3da9d511f22266ce9c0b5292c470acf0949c3685c39a3dd803c558f0a3d688ce"

    /**
     * The backslash before each $ keeps $contract literal instead of a Kotlin template. The text
     * is minified once, when the companion is initialised. It carries the mutation and every
     * fragment it spreads, including nested ones, so the document is complete on its own. For
     * example, the three flagUrl aliases ask for the same field at 64x32, 128x64 and 256x128.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation PostCreateContractByInput(\$contract: ContractInput!) {\n"
          + "  addContract(contract: \$contract) {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment InventoryContractFormFragment on Contract {\n"
          + "  __typename\n"
          + "  id\n"
          + "  category\n"
          + "  title\n"
          + "  enabled\n"
          + "  price\n"
          + "  minOfferPrice\n"
          + "  offerOnly\n"
          + "  deliverables\n"
          + "  description\n"
          + "  featureList\n"
          + "  downloaderRequirement\n"
          + "  socialMedias\n"
          + "  variable {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableFragment\n"
          + "  }\n"
          + "}\n"
          + "fragment InventoryContractFormVariableFragment on ContractVariable {\n"
          + "  __typename\n"
          + "  allowForProfitPerformance\n"
          + "  audioStream {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  broadcastingRights\n"
          + "  copy {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  country {\n"
          + "    __typename\n"
          + "    ...CountryFragment\n"
          + "  }\n"
          + "  freeDownload {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  monetizedMusicVideo {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  nonMonetizedMusicVideo {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  monetizedVideoStream {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  nonMonetizedVideoStream {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  notForProfitPerformance {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  radioStation {\n"
          + "    __typename\n"
          + "    ...InventoryContractFormVariableSettingFragment\n"
          + "  }\n"
          + "  royaltyAmount\n"
          + "  state\n"
          + "  termYears\n"
          + "  writerPublishingShare {\n"
          + "    __typename\n"
          + "    beat\n"
          + "    beatWithChorus\n"
          + "    other\n"
          + "  }\n"
          + "}\n"
          + "fragment InventoryContractFormVariableSettingFragment on VariableSetting {\n"
          + "  __typename\n"
          + "  numberAllowed\n"
          + "  unlimited\n"
          + "}\n"
          + "fragment CountryFragment on Country {\n"
          + "  __typename\n"
          + "  id\n"
          + "  currency\n"
          + "  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)\n"
          + "  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)\n"
          + "  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)\n"
          + "  iso\n"
          + "  name\n"
          + "  phonecode\n"
          + "}"
        )

    /**
     * The returned name matches the mutation's name in QUERY_DOCUMENT, so a request that sends
     * both refers to the same operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostCreateContractByInput"
    }
  }
}
