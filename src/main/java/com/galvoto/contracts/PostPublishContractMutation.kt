/*
 * Runs an Apollo GraphQL mutation that publishes a contract by its id and reads back that
 * contract's form data. The constructor's id feeds the variables object, and both valueMap and its
 * marshaller read from it. composeRequestBody passes this operation to
 * OperationRequestBodyComposer, which sends it with the minified QUERY_DOCUMENT. Replies go
 * through SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data then
 * builds PublishContract and Fragments from the same reader. Each marshaller walks the same tree
 * to write the data back out.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The id is the mutation's only input, sent as the non-null String variable $id declared in
 * QUERY_DOCUMENT.
 */
data class PostPublishContractMutation(
  val id: String
) : Mutation<PostPublishContractMutation.Data, PostPublishContractMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * SimpleOperationResponseParser calls this mapper once the reply's data object is reached, so
   * Data's companion invoke is where response decoding begins.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does all the
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * With no adapters given, ScalarTypeAdapters.DEFAULT is used, so no custom scalar mapping
   * applies.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always send the full query text and never request
   * automatic persisted queries; only the three-argument overload lets the caller choose.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Data serves as both the raw and the wrapped result type, so it is returned unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds the published contract's __typename, which defaults to "Contract", and its fragment
   * data.
   */
  data class PublishContract(
    val __typename: String = "Contract",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then passes the same writer to Fragments, so the fragment's fields
     * are written at this object's level rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    override fun toString(): String =
        "PublishContract(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
      val inventoryContractFormFragment: InventoryContractFormFragment
    ) {
      /**
       * Delegates all writing to InventoryContractFormFragment's own marshaller through
       * writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val `$inventoryContractFormFragment` = inventoryContractFormFragment
        writer.writeFragment(`$inventoryContractFormFragment`.marshaller())
      }

      override fun toString(): String =
          "Fragments(inventoryContractFormFragment=$inventoryContractFormFragment)"

      companion object {
        /**
         * The only entry is keyed on __typename and serves solely as the key passed to
         * readFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! means a reply that carries no data for this fragment throws a
          // NullPointerException instead of yielding a Contract without form data.
          val inventoryContractFormFragment =
              reader.readFragment<InventoryContractFormFragment>(RESPONSE_FIELDS[0]) { reader ->
            InventoryContractFormFragment(reader)
          }!!
          return Fragments(inventoryContractFormFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename and the fragment from the same reader, so both come from the single
       * publishContract object.
       */
      operator fun invoke(reader: ResponseReader): PublishContract {
        // __typename is declared non-optional, and the !! throws if it is missing or null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PublishContract(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PublishContract> = ResponseFieldMapper { reader -> PublishContract(reader) }
    }
  }

  /**
   * publishContract is nullable, matching the optional flag (true) on its response field.
   */
  data class Data(
    val publishContract: PublishContract?
  ) : Operation.Data {
    /**
     * When publishContract is null, writeObject receives a null marshaller and no nested fields
     * are written.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.publishContract?.marshaller())
    }

    override fun toString(): String = "Data(publishContract=$publishContract)"

    companion object {
      /**
       * The argument map binds the field's id argument to the variable named "id", which is the
       * key that valueMap supplies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("publishContract", "publishContract", mapOf("id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
              )), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject returns null when the field is null, and Data then holds null instead of
        // failing.
        val publishContract = reader.readObject<PublishContract>(RESPONSE_FIELDS[0]) { reader ->
          PublishContract(reader)
        }
        return Data(publishContract)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "33e93659dccebd4c120ac4326903229fe3da552123eecf0f80c1b21a5141a215"

    /**
     * Built once with the companion. Alongside the mutation, the document declares the four
     * fragments it uses, directly or through nesting. The \$ escapes keep Kotlin from treating $id
     * as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation PostPublishContract(\$id: String!) {\n  publishContract(id: \$id) {\n    __typename\n    ...InventoryContractFormFragment\n  }\n}\nfragment InventoryContractFormFragment on Contract {\n  __typename\n  id\n  category\n  title\n  enabled\n  price\n  minOfferPrice\n  offerOnly\n  deliverables\n  description\n  featureList\n  downloaderRequirement\n  socialMedias\n  variable {\n    __typename\n    ...InventoryContractFormVariableFragment\n  }\n}\nfragment InventoryContractFormVariableFragment on ContractVariable {\n  __typename\n  allowForProfitPerformance\n  audioStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  broadcastingRights\n  copy {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  country {\n    __typename\n    ...CountryFragment\n  }\n  freeDownload {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  monetizedMusicVideo {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  nonMonetizedMusicVideo {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  monetizedVideoStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  nonMonetizedVideoStream {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  notForProfitPerformance {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  radioStation {\n    __typename\n    ...InventoryContractFormVariableSettingFragment\n  }\n  royaltyAmount\n  state\n  termYears\n  writerPublishingShare {\n    __typename\n    beat\n    beatWithChorus\n    other\n  }\n}\nfragment InventoryContractFormVariableSettingFragment on VariableSetting {\n  __typename\n  numberAllowed\n  unlimited\n}\nfragment CountryFragment on Country {\n  __typename\n  id\n  currency\n  flagSmallUrl: flagUrl(width: 64, height: 32, resizeMode: contain)\n  flagMediumUrl: flagUrl(width: 128, height: 64, resizeMode: contain)\n  flagLargeUrl: flagUrl(width: 256, height: 128, resizeMode: contain)\n  iso\n  name\n  phonecode\n}"
      )

    /**
     * The returned name matches the mutation's name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PostPublishContract"
    }
  }

  /**
   * The backing field is transient, so Java serialization skips this object. It reads id at each
   * call instead of storing a copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new single-entry map on every call, so callers can't alter state that later calls
    // see.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes the same id under the same "id" key that valueMap uses, so both views of the
    // variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
    }
  }
}
